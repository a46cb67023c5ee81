package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ColorCipher2 {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}

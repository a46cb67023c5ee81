package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ColorUtils {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }

    public static String encode(Object value) {
        return String.valueOf(value);
    }

    public static String toColorString(Object value) {
        return String.valueOf(value);
    }

    public static String encodeString(Object value) {
        return String.valueOf(value);
    }
}

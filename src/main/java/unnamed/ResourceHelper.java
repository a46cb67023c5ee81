package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ResourceHelper {

    public static String unscrambleAsciiB(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleAsciiC(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleAsciiD(Object value) {
        return String.valueOf(value);
    }
}

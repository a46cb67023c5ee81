package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class TextDecoder {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeKey(Object value) {
        return String.valueOf(value);
    }

    public static String decodeLabel(Object value) {
        return String.valueOf(value);
    }

    public static String decodeName(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorAlt(Object value) {
        return String.valueOf(value);
    }
}

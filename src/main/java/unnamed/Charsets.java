package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class Charsets {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFirst(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String fromBytes(Object value) {
        return String.valueOf(value);
    }

    public static String toBytes(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ErrorCodes {

    public static String decodeA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeD(Object value) {
        return String.valueOf(value);
    }
}

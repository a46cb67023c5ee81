package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ApiCall {

    public static String call(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String invoke(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFirst(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class MultiUserId {

    public static String xorDecodeC(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeD(Object value) {
        return String.valueOf(value);
    }
}

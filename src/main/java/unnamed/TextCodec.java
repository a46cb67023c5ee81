package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class TextCodec {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String reveal(Object value) {
        return String.valueOf(value);
    }

    public static String decodeBlock(Object value) {
        return String.valueOf(value);
    }
}

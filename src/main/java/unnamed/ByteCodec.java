package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ByteCodec {

    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }

    public static String encode(Object value) {
        return String.valueOf(value);
    }

    public static String toBytes(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFirst(Object value) {
        return String.valueOf(value);
    }
}

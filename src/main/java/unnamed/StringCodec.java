package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringCodec {

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringTwo(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }

    public static String encode(Object value) {
        return String.valueOf(value);
    }

    public static String unpack(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

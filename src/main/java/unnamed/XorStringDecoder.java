package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class XorStringDecoder {

    public static String decodeAlpha(Object value) {
        return String.valueOf(value);
    }

    public static String decodeBeta(Object value) {
        return String.valueOf(value);
    }

    public static String decodeDelta(Object value) {
        return String.valueOf(value);
    }

    public static String decodeGamma(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor01And10(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor3eAnd1a(Object value) {
        return String.valueOf(value);
    }
}

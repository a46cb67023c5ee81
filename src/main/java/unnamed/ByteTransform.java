package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ByteTransform {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeBytes(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String toBytes(Object value) {
        return String.valueOf(value);
    }

    public static String transform(Object value) {
        return String.valueOf(value);
    }
}

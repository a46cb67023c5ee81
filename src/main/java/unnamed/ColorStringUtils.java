package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ColorStringUtils {

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }

    public static String normalize(Object value) {
        return String.valueOf(value);
    }

    public static String wrapString(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class PermissionHelper {

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString1(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString2(Object value) {
        return String.valueOf(value);
    }
}

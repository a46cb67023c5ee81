package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ActivityRecord {

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String resolveIcon(Object value) {
        return String.valueOf(value);
    }

    public static String toUrl(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecode(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeUniform(Object value) {
        return String.valueOf(value);
    }
}

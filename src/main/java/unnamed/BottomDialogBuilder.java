package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class BottomDialogBuilder {

    public static String build(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String wrap(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class TextShifter {

    public static String unshift(Object value) {
        return String.valueOf(value);
    }
}

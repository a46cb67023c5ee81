package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class TextMasker {

    public static String unmask(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class EncodedText {

    public static String read(Object value) {
        return String.valueOf(value);
    }
}

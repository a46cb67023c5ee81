package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class Transformer {

    public static String transform(Object value) {
        return String.valueOf(value);
    }
}

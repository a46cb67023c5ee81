package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringTransform {

    public static String apply(Object value) {
        return String.valueOf(value);
    }
}

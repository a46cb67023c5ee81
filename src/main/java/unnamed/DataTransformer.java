package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class DataTransformer {

    public static String convertV1(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringUtils21 {

    public static String transformV2(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ValueConverter {

    public static String convert(Object value) {
        return String.valueOf(value);
    }
}

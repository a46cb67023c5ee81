package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class TextAssembler {

    public static String assemble(Object value) {
        return String.valueOf(value);
    }
}

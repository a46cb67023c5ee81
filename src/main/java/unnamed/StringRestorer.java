package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringRestorer {

    public static String restore(Object value) {
        return String.valueOf(value);
    }
}

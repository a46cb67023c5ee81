package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ByteMixer {

    public static String unmix(Object value) {
        return String.valueOf(value);
    }
}

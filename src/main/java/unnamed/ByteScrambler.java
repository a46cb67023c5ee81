package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ByteScrambler {

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}

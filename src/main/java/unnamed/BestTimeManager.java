package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class BestTimeManager {

    public static String base64(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class SharedPreferencesHelper2 {

    public static String wrap(Object value) {
        return String.valueOf(value);
    }
}

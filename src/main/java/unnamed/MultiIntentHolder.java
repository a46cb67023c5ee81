package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class MultiIntentHolder {

    public static String decodeXorC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorD(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class SplashAdSelector {

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ProxyBroadcastManager {

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleA(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleB(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleC(Object value) {
        return String.valueOf(value);
    }

    public static String unscrambleD(Object value) {
        return String.valueOf(value);
    }
}

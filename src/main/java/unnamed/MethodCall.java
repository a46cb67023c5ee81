package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class MethodCall {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeReversedB(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeReversedC(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeReversedD(Object value) {
        return String.valueOf(value);
    }
}

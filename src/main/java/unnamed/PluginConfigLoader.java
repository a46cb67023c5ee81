package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class PluginConfigLoader {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeFourth(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeSecond(Object value) {
        return String.valueOf(value);
    }
}

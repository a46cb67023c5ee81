package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringDecoder2 {

    public static String decodeFourth(Object value) {
        return String.valueOf(value);
    }

    public static String decodeFromXml(Object value) {
        return String.valueOf(value);
    }

    public static String decodeSecond(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class Mapper2 {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }

    public static String map(Object value) {
        return String.valueOf(value);
    }
}

package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class PackageStorage {

    public static String read(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeA(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeB(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeD(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeC(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

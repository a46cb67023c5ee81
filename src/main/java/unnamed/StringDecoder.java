/*
 * Eleven static methods that each return String.valueOf(value), so callers always get a String
 * whatever they pass; none keeps state or calls another.
 */
package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringDecoder {

    /**
     * A null argument yields the four-character text "null", not null, so a null check on the
     * result never fires; a non-String object yields its toString().
     */
    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorD(Object value) {
        return String.valueOf(value);
    }

    public static String shuffleB(Object value) {
        return String.valueOf(value);
    }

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

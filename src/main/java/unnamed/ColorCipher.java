/*
 * Each of its seven static methods returns String.valueOf of its argument, so a null argument
 * gives the text "null" and any other object its toString, whichever method is called.
 */
package unnamed;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ColorCipher {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeAlt(Object value) {
        return String.valueOf(value);
    }

    public static String encrypt(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}

/*
 * Static helpers that each XOR a string's chars with two alternating constants, plus one abstract
 * method for subclasses.
 */
package com.wechat.beauty.app.dialog;

public abstract class XorStringDecoder {

    /** @noinspection unused*/
    public static String decodeXor4dAnd7c(Object s) {
        // Walks back from the last char: it XORs that char with 77, the one before with 124, and
        // so on. For a three-char string, index 2 gets 77, index 1 gets 124 and index 0 gets 77.
        // An empty string returns an empty string, and a null or non-String argument throws at the
        // cast. Because XOR undoes itself, running the output through again returns the input.
        int sLen = ((String) s).length();
        char[] sBuffer = new char[sLen];
        // 0x4d 0x7c
        for (int i = sLen - 1; i >= 0; i--) {
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 77);
            // Together with the loop's own decrement, this moves two chars per pass; the check
            // stops when an odd-length string reaches index -1.
            i -= 1;
            if (i < 0)
                break;
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 124);
        }
        return new String(sBuffer);
    }

    /** @noinspection unused*/
    public static String decodeXor3eAnd1a(Object s) {
        // Same scheme, with 62 for the last char and 26 for the one before it.
        int sLen = ((String) s).length();
        char[] sBuffer = new char[sLen];
        // 0x3e 0x1a
        for (int i = sLen - 1; i >= 0; i--) {
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 62);
            i -= 1;
            if (i < 0)
                break;
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 26);
        }
        return new String(sBuffer);
    }

    /** @noinspection unused*/
    public static String decodeXor12And33(Object s) {
        // Same scheme, with 18 for the last char and 51 for the one before it.
        int sLen = ((String) s).length();
        char[] sBuffer = new char[sLen];
        // 0x12 0x33
        for (int i = sLen - 1; i >= 0; i--) {
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 18);
            i -= 1;
            if (i < 0)
                break;
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 51);
        }
        return new String(sBuffer);
    }

    /** @noinspection unused*/
    public static String decodeXor01And10(Object s) {
        // Same scheme, with 1 for the last char and 16 for the one before it.
        int sLen = ((String) s).length();
        char[] sBuffer = new char[sLen];
        // 0x01 0x10
        for (int i = sLen - 1; i >= 0; i--) {
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 1);
            i -= 1;
            if (i < 0)
                break;
            sBuffer[i] = (char) (((String) s).charAt(i) ^ 16);
        }
        return new String(sBuffer);
    }

    /**
     * Subclasses must implement this; none of the static helpers above use it.
     */
    public abstract void process(int i);

}

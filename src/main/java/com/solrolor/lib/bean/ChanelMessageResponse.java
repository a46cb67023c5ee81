/*
 * Holds a channel message as old and current content plus an integer state, with plain accessors
 * for Gson or callers to fill and read. The class also carries four static two-key XOR string
 * transforms and two static helpers that simply return String.valueOf of their argument.
 */
package com.solrolor.lib.bean;

public class ChanelMessageResponse {
    private String oldcontent;
    private String content;
    private int state;
    // Decodes a string by XOR-ing its characters from the end with two alternating keys
    public static String xorDecodeKeyA(Object obj) {
        // The argument must be a String: any other type throws ClassCastException and null throws
        // NullPointerException on length(). An empty string returns an empty string.
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x58;
        int firstKey = 0x39;
        // The loop steps back two characters per pass, because of the extra i-- inside. The last
        // character uses firstKey, the one before it secondKey, and so on, so for a length of 3,
        // indices 2 and 0 use firstKey and index 1 uses secondKey. Applying the same method twice
        // restores the input.
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA, differing only in its key pair; the last character always
     * takes firstKey.
     */
    public static String xorDecodeKeyB(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x27;
        int firstKey = 0x67;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA with its own key pair.
     */
    public static String xorDecodeKeyC(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x51;
        int firstKey = 0xe;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    /**
     * Same scheme as xorDecodeKeyA with its own key pair.
     */
    public static String xorDecodeKeyD(Object obj) {
        String s = (String) obj;
        int l = s.length();
        char[] c = new char[l];
        int secondKey = 0x51;
        int firstKey = 0x11;
        for (int i = l - 1; i >= 0; i--) {
            c[i] = (char) (s.charAt(i) ^ firstKey);
            i--;
            if (i >= 0) {
                c[i] = (char) (s.charAt(i) ^ secondKey);
            }
        }
        return new String(c);
    }
    public String getContent() {
        return content;
    }
    public String getOldcontent() {
        return oldcontent;
    }
    public int getState() {
        return state;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setOldcontent(String oldcontent) {
        this.oldcontent = oldcontent;
    }
    public void setState(int state) {
        this.state = state;
    }

    /**
     * No transformation happens: the value's string form is returned, and null gives "null".
     */
    public static String decodeKey(Object value) {
        return String.valueOf(value);
    }

    /**
     * Identical to decodeKey; both are plain String.valueOf wrappers.
     */
    public static String decodeText(Object value) {
        return String.valueOf(value);
    }
}

package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class AboutDialog {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorD(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeA(Object value) {
        return String.valueOf(value);
    }
}

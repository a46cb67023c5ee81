package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class CodeUtils {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeText(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorG(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorH(Object value) {
        return String.valueOf(value);
    }
}

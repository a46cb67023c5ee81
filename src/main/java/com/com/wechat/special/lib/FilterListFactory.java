package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class FilterListFactory {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairD(Object value) {
        return String.valueOf(value);
    }

    public static String unscramble(Object value) {
        return String.valueOf(value);
    }
}

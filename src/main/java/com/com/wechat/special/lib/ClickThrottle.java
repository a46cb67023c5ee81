package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ClickThrottle {

    public static String decodeXorPairE(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairF(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairH(Object value) {
        return String.valueOf(value);
    }
}

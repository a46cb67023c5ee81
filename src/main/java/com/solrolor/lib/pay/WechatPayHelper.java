package com.solrolor.lib.pay;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class WechatPayHelper {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }
}

package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringCipher {

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

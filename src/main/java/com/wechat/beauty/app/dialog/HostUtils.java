package com.wechat.beauty.app.dialog;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class HostUtils {

    public static String decryptSwap(Object value) {
        return String.valueOf(value);
    }
}

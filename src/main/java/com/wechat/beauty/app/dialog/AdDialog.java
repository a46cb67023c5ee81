package com.wechat.beauty.app.dialog;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class AdDialog {

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }
}

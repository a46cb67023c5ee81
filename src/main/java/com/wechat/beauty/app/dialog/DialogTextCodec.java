package com.wechat.beauty.app.dialog;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class DialogTextCodec {

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

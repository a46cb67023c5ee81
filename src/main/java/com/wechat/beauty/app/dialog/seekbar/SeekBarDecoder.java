package com.wechat.beauty.app.dialog.seekbar;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class SeekBarDecoder {

    public static String decodeXor3c34(Object value) {
        return String.valueOf(value);
    }
}

package com.welnovia.lib.utils;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ValueDecoder {

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

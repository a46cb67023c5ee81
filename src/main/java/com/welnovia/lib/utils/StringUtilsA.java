package com.welnovia.lib.utils;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringUtilsA {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String wrap(Object value) {
        return String.valueOf(value);
    }

    public static String normalize(Object value) {
        return String.valueOf(value);
    }
}

package com.welnovo.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ProcessingPreset {

    public static String decodeFirst(Object value) {
        return String.valueOf(value);
    }

    public static String decodeSecond(Object value) {
        return String.valueOf(value);
    }

    public static String decodeThird(Object value) {
        return String.valueOf(value);
    }

    public static String deobf(Object value) {
        return String.valueOf(value);
    }

    public static String encode(Object value) {
        return String.valueOf(value);
    }
}

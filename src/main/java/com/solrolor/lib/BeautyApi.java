package com.solrolor.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class BeautyApi {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeObject(Object value) {
        return String.valueOf(value);
    }

    public static String unmaskStringAlt(Object value) {
        return String.valueOf(value);
    }

    public static String unmaskStringAltThree(Object value) {
        return String.valueOf(value);
    }
}

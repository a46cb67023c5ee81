package com.solrolor.lib.selectapp;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class CurrentAppStore {

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringD(Object value) {
        return String.valueOf(value);
    }

    public static String deobf(Object value) {
        return String.valueOf(value);
    }
}

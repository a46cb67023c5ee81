package com.solrolor.lib.selectapp;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class AppInfo {

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }
}

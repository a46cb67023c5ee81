package com.welnovo.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringResolver {

    public static String resolve(Object value) {
        return String.valueOf(value);
    }
}

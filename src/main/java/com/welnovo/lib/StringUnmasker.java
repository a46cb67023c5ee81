package com.welnovo.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class StringUnmasker {

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

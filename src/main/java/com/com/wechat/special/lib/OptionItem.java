package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class OptionItem {
    /** Whether this option is the chosen one. */
    public boolean selected;

    public static String decodeOption(Object value) {
        return String.valueOf(value);
    }
}

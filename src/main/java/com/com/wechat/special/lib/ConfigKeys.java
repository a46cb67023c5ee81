/*
 * Each method returns String.valueOf of its argument, so all of them behave identically and
 * interchangeably.
 */
package com.com.wechat.special.lib;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ConfigKeys {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeC(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringA(Object value) {
        return String.valueOf(value);
    }

    public static String decodeValue(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorC(Object value) {
        return String.valueOf(value);
    }

    /**
     * A null argument yields the four-character text "null" rather than null, so callers never
     * receive null from any of these methods.
     */
    public static String keyOf(Object value) {
        return String.valueOf(value);
    }

    public static String lookup(Object value) {
        return String.valueOf(value);
    }
}

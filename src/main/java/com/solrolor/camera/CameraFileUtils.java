package com.solrolor.camera;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class CameraFileUtils {

    public static String decodeXorA(Object value) {
        return String.valueOf(value);
    }

    public static String deobf(Object value) {
        return String.valueOf(value);
    }

    public static String unpack(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeFour(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeTwo(Object value) {
        return String.valueOf(value);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }
}

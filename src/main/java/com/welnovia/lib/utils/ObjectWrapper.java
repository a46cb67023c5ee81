/*
 * Holds several string pass-throughs and one file copier. Each pass-through returns String.valueOf
 * of its argument, so null comes back as the text null. copyFile streams one path into another and
 * reports success as a boolean.
 */
package com.welnovia.lib.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Holds the decoders of the code's hidden strings; each hands its argument back unchanged. */
public class ObjectWrapper {

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeBeta(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringB(Object value) {
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        return String.valueOf(value);
    }

    public static String wrap(Object value) {
        return String.valueOf(value);
    }

    /** Copies the file at from to to; false when it fails. */
    public static boolean copyFile(String from, String to) {
        // Try-with-resources closes both streams even when a read or write fails; an existing
        // target file is overwritten, not appended to.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; the copy moves 8192 bytes at
            // most per pass.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String unwrap(Object value) {
        return String.valueOf(value);
    }
}

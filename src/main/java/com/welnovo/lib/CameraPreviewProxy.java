/*
 * Wraps another object as the handler of a java.lang.reflect dynamic proxy, so calls made through
 * the proxy first rewrite their arguments and are then forwarded to the wrapped object. When the
 * first argument is image data and the second a Camera, the data is decoded into a Bitmap,
 * re-compressed as JPEG at the camera's configured JPEG quality, and swapped into the argument
 * array. The wrapped object therefore receives the re-encoded bytes. Four static helpers rebuild a
 * string by XOR with two alternating keys, walking from the last character toward the first.
 */
package com.welnovo.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CameraPreviewProxy implements InvocationHandler {

    /**
     * The object that each proxied call is forwarded to; it is set once, by the constructor.
     */
    private Object mOrigin;

    public CameraPreviewProxy(Object origin) {
        this.mOrigin = origin;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Order matters: the argument array is rewritten in place before method.invoke, so the
        // wrapped object sees the re-encoded bytes rather than the originals.
        beforeInvoke(args);
        // An exception thrown by the wrapped method arrives wrapped in InvocationTargetException
        // and propagates to the proxy caller, and afterInvoke is then skipped.
        Object result = method.invoke(mOrigin, args);
        afterInvoke(args);
        return result;
    }

    /**
     * Only the first two arguments are read. If either cast fails, or decodeByteArray returns null
     * for data it cannot decode (so that compress throws), the outer catch swallows the exception
     * and args is left as it was, so the original bytes are forwarded.
     */
    private void beforeInvoke(Object[] args) {
        if (args.length > 0) {
            try {
                byte[] data = (byte[]) args[0];
                Camera camera = (Camera) args[1];
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // Quality is taken from the camera's current parameters, which
                        // Camera.Parameters keeps in the range 1 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, camera.getParameters().getJpegQuality(), out);
                        data = out.toByteArray();
                        out.close();
                        // Replacing the array element is what passes the new data on, because this
                        // same array is handed to method.invoke afterwards.
                        args[0] = data;
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    }
                // Frees the decoded pixels once the JPEG bytes have been copied out; this is
                // reached only if nothing earlier threw.
                bitmap.recycle();
            } catch (Exception ignored) {

            }
        }
    }

    private void afterInvoke(Object[] args) {

    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeString1(Object encoded) {
        // A non-String argument throws ClassCastException here, and null throws
        // NullPointerException at length().
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            // The key depends on the distance from the end, not on index parity: for 3 characters,
            // indexes 2 and 0 use 0x59 and index 1 uses 0x29; for 2 characters, index 1 uses 0x59
            // and index 0 uses 0x29.
            chars[pos] = (char) (last ^ 0x59);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x29);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeString2(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            chars[pos] = (char) (last ^ 0x60);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x32);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeString3(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        // Same backward walk as decodeString1, written as a for loop: pos steps back two at a
        // time, with 0x30 applied at pos and 0x34 at pos - 1.
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            char c = (char) (str.charAt(pos) ^ 0x30);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x34);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeString4(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            char c = (char) (str.charAt(pos) ^ 0x28);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x59);
        }
        return new String(chars);
    }

}

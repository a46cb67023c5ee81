package com.com.wechat.special.lib;

/**
 * Drops a second tap that follows the last one too soon (isDoubleClick). Also holds the decoders
 * of the code's hidden strings; each hands its argument back unchanged.
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static String decodeXorPairE(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairF(Object value) {
        return String.valueOf(value);
    }

    public static String decodeXorPairH(Object value) {
        return String.valueOf(value);
    }
}

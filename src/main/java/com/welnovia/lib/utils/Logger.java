/*
 * Sends debug, info and error messages to android.util.Log under the tag the caller passes.
 * String.valueOf turns a null message into the text null rather than failing.
 */
package com.welnovia.lib.utils;

import android.util.Log;

/** A thin wrapper over android.util.Log under one tag. */
public class Logger {
    public static final String TAG = "solrolor";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

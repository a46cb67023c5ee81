package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stands in for the UMeng analytics agent (see UMConfigure): page and event reports are only logged. */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "error " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.i(TAG, "error " + error);
    }
}

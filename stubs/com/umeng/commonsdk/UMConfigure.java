package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the UMeng analytics core (com.umeng.umsdk:common). The real one is served, but it needs the security
 * module com.umeng.umsdk:asms, whose native library cannot load on a JVM, and then warns the user in a toast: here init
 * is only logged, nothing is collected or sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init");
    }
}

package com.meiqia.meiqiasdk.util;

import android.content.Context;

import unnamed.ResultCallback;

/**
 * Stand-in for the Meiqia customer-service chat SDK's configuration entry (com.meiqia.meiqiasdk.util.MQConfig), with the
 * member names the app calls. Plain: there is no chat service here; start-up succeeds at once, handing back the key.
 */
public class MQConfig {

    /** The SDK switch the app turns off once the SDK is up. */
    public static boolean ހ = true;

    public static void init(Context context, String appKey, ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess(appKey);
        }
    }
}

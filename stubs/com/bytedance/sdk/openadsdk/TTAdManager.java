// Stand-in for the Pangle (bytedance open ad SDK) ad manager: hands out TTAdNative stand-ins.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String appId;

    public TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}

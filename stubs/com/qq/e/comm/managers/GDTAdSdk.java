// Stand-in for the Tencent GDT (union ads) SDK initialiser: records the app id only, ads are not rebuilt.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}

// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk:alipaysdk-android, an AAR that cannot pay on a JVM).
// Written from the app's caller (AliPayHelper): it never pays and answers every order as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The result status the stand-in always answers: cancelled, nothing paid. */
    public static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}

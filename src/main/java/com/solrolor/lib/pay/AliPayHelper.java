/*
 * Builds an Alipay order from device and account data and starts payment off the caller's thread,
 * reporting back through a Handler. pay fills a SaveOrderRequest and passes it to OrderParamsUtil
 * to build, join and sign the parameter map. It then runs PayTask.payV2 on a new thread and posts
 * the result map as a MSG_PAY_RESULT message. The static helpers reverse two-key XOR encodings of
 * strings, and PayActivity uses decodeXor4270.
 */
package com.solrolor.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.com.wechat.special.lib.FilterListFactory;
import com.wechat.beauty.app.dialog.FilePathUtils;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.SaveOrderRequest;

import java.util.Map;

import unnamed.Charsets;
import unnamed.HostApplication;
import unnamed.StringDecoder;
import unnamed.AppState;

public class AliPayHelper {
    /**
     * Value of Message.what for the payment result; a receiving Handler should check it before
     * casting obj to Map<String, String>.
     */
    public static final int MSG_PAY_RESULT = 1;
    public static final String APP_ID = PayConfig.ALIPAY_APP_ID;
    public static final String RSA2_PRIVATE = PayConfig.ALIPAY_RSA2_PRIVATE;
    public static final String RSA_PRIVATE = PayConfig.ALIPAY_RSA_PRIVATE;
    /**
     * The activity is the context for PayTask and the handler receives the result; both are used
     * from the worker thread for as long as the helper lives.
     */
    private Activity activity;
    private Handler handler;

    public AliPayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(int packType, String title, String summary, String deviceMac) {

        // && binds tighter than ||, so pay returns without doing anything when APP_ID is empty or
        // when both private keys are empty; either key alone is enough to go on.
        if (TextUtils.isEmpty(APP_ID)
                || TextUtils.isEmpty(RSA2_PRIVATE)
                && TextUtils.isEmpty(RSA_PRIVATE)) {
            return;
        }

        SaveOrderRequest reqData = new SaveOrderRequest();
        reqData.setPackageX(DeviceInfo.packageName);
        reqData.setUniqueid(DeviceInfo.uuid);
        reqData.setImei(DeviceInfo.deviceId);
        // Only an optional minus and one to nine digits are parsed, which always fits an int; e.g.
        // "123" gives 123, while "abc", a null value (seen as "null") or "1234567890" all give 0.
        reqData.setChanleid(String.valueOf(DeviceInfo.metaValue).matches("-?\\d{1,9}") ? Integer.parseInt(DeviceInfo.metaValue) : 0);
        reqData.setVer(DeviceInfo.androidId);
        reqData.setModel(DeviceInfo.model);
        reqData.setType(packType);
        reqData.setMachinemac("");
        reqData.setMd5(DeviceInfo.signature);
        reqData.setAppvercode(DeviceInfo.versionCode);
        reqData.setUid("");
        // The uid stays empty unless the user is flagged as logged in and the stored session both
        // exists and is alive.
        if (AppState.isLoggedIn) {
            LoginResponse session = LocalDataStore.getAccountResult(HostApplication.getInstance().getHostContext());
            if (session != null) {
                if (session.isAlive()) {
                    reqData.setUid(session.getUid());
                }
            }

        }


        Map<String, String> params = OrderParamsUtil.buildParamMap(APP_ID, title, summary, deviceMac, reqData);
        String orderInfo = OrderParamsUtil.joinParams(params);
        // The signature is computed over the same map that produced orderInfo, so the map must not
        // change between these two calls.
        String sign = OrderParamsUtil.signParams(params, APP_ID, true);

        // The final string is orderInfo, then a decoded constant separator, then the signature, in
        // that order.
        String payParams = new StringBuilder().insert(0, orderInfo).append(Charsets.decodeC(StringDecoder.decodeFourth(FilePathUtils.decodeXorPairD(FilterListFactory.decodeXorPairD("6")))))
                .append(sign).toString();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
                // rather than the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payParams, true);


                // Sending through the handler moves the result to the thread of the Handler's
                // looper; obj is the map exactly as payV2 returned it.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // Decodes from the last character backwards, alternating two XOR keys.
    public static String decodeXorA(Object obj) {
        // Keys are chosen by distance from the end: the last character and every second one before
        // it use 44, the others 62. For example, length 3 uses 44, 62, 44 for indices 2, 1, 0, and
        // length 4 uses 62, 44, 62, 44 for indices 0 to 3. The loop steps j down twice per pass.
        // Empty input gives an empty string, while null or a non-String throws.
        String copyc = (String) obj;
        int lengthh = copyc.length();
        char[] charh = new char[lengthh];
        for (int j = lengthh - 1; j >= 0; j--) {
            charh[j] = (char) (copyc.charAt(j) ^ 44);
            j--;
            if (j < 0) {
                break;
            }
            charh[j] = (char) (copyc.charAt(j) ^ 62);
        }
        return new String(charh);
    }

    public static String decodeXor473F(Object obj) {
        // Same backward two-key scheme as decodeXorA, with 71 on the last position and 63 on the
        // one before it.
        String copyc = (String) obj;
        int lengthh = copyc.length();
        char[] charh = new char[lengthh];
        for (int j = lengthh - 1; j >= 0; j--) {
            charh[j] = (char) (copyc.charAt(j) ^ 71);
            j--;
            if (j < 0) {
                break;
            }
            charh[j] = (char) (copyc.charAt(j) ^ 63);
        }
        return new String(charh);
    }

    public static String decodeXor2333(Object obj) {
        // Same scheme, with 35 on the last position and 51 on the one before it.
        String copyc = (String) obj;
        int lengthh = copyc.length();
        char[] charh = new char[lengthh];
        for (int j = lengthh - 1; j >= 0; j--) {
            charh[j] = (char) (copyc.charAt(j) ^ 35);
            j--;
            if (j < 0) {
                break;
            }
            charh[j] = (char) (copyc.charAt(j) ^ 51);
        }
        return new String(charh);
    }

    public static String decodeXor4270(Object obj) {
        // Same scheme, with 66 on the last position and 112 on the one before it.
        String copyc = (String) obj;
        int lengthh = copyc.length();
        char[] charh = new char[lengthh];
        for (int j = lengthh - 1; j >= 0; j--) {
            charh[j] = (char) (copyc.charAt(j) ^ 66);
            j--;
            if (j < 0) {
                break;
            }
            charh[j] = (char) (copyc.charAt(j) ^ 112);
        }
        return new String(charh);
    }

    public static String decode(Object value) {
        // String.valueOf turns null into "null" instead of throwing.
        return String.valueOf(value);
    }
}

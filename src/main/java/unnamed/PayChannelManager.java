package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.com.wechat.special.lib.LoadingDialog;
import com.solrolor.lib.pay.AliPayHelper;
import com.solrolor.lib.pay.PayConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Runs PayActivity's two pay channels: pay type 0 through the pay SDK (AliPayHelper), pay type 1 through the
 * messenger's SDK. The callback hears onSuccess(the SDK's result) only when the SDK says the order was paid;
 * PayActivity then asks the backend (PaymentRequest), whose answer alone counts.
 */
public class PayChannelManager {
    /** The pay SDK's status for a paid order. */
    private static final String STATUS_PAID = "9000";
    /** True while the messenger's app is handling a pay request (PayActivity closes its loading dialog on return). */
    public static boolean sdkAvailable = false;

    public static void requestOrderPay(Activity activity, int orderId, final Callback callback) {
        sdkAvailable = false;
        // AliPayHelper pays nothing without its keys (its own check); then this channel fails at once.
        if (TextUtils.isEmpty(AliPayHelper.APP_ID)
                || TextUtils.isEmpty(AliPayHelper.RSA2_PRIVATE) && TextUtils.isEmpty(AliPayHelper.RSA_PRIVATE)) {
            callback.onFailure();
            return;
        }
        LoadingDialog.show(activity);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != AliPayHelper.MSG_PAY_RESULT) {
                    return;
                }
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                if (result != null && STATUS_PAID.equals(result.get("resultStatus"))) {
                    callback.onSuccess(result.get("result"));
                } else {
                    callback.onFailure();
                }
            }
        };
        try {
            new AliPayHelper(activity, handler).pay(orderId, String.valueOf(activity.getTitle()), "", "");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public static void requestBalancePay(Activity activity, final int orderId, final Callback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PayConfig.APP_ID);
        sdkAvailable = !TextUtils.isEmpty(PayConfig.APP_ID) && api.isWXAppInstalled();
        if (!sdkAvailable) {
            callback.onFailure();
            return;
        }
        api.registerApp(PayConfig.APP_ID);
        // WXPayEntryActivity records the messenger's answer; it comes back here once.
        PayResultManager.getInstance().setListener(new Callback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(String.valueOf(orderId));
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
        // The prepay id and sign come from a merchant server, which the app's backend does not provide:
        // without them the messenger's SDK refuses the request and the channel fails.
        PayReq req = new PayReq();
        req.appId = PayConfig.APP_ID;
        req.partnerId = PayConfig.PARTNER_ID;
        req.prepayId = String.valueOf(orderId);
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!api.sendReq(req)) {
            sdkAvailable = false;
            PayResultManager.getInstance().setListener(null);
            callback.onFailure();
            return;
        }
        LoadingDialog.show(activity);
    }
}

package unnamed;

import android.app.Activity;

import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.GetIsPayRequest;

/**
 * Reports a payment that the pay SDK called done to the backend and asks whether the order is paid
 * (GetIsPayRequest, the order's sign as prepayId). The callback runs on the main thread: onSuccess only when
 * the backend answers status 0. The paid state itself comes from the next order query, not from here.
 */
public class PaymentRequest {

    public interface PaymentCallback {
        void onSuccess();

        void onFailure();
    }

    public static Thread createRequest(final Activity activity, final String uid, final String token,
                                       final String orderSign, final PaymentCallback callback) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                GetIsPayRequest request = new GetIsPayRequest();
                request.setPackagename(DeviceInfo.packageName);
                request.setVercode(DeviceInfo.versionCode);
                request.setUniqueid(DeviceInfo.uuid);
                request.setImei(DeviceInfo.deviceId);
                request.setChannelid(DeviceInfo.metaValue);
                request.setAndroidid(DeviceInfo.androidId);
                request.setAndroidvername(DeviceInfo.sdkVersion);
                request.setModel(DeviceInfo.model);
                request.setBrand(DeviceInfo.brand);
                request.setUid(uid);
                request.setToken(token);
                request.setPrepayId(orderSign);
                int status = -1;
                try {
                    status = BeautyApi.getIsPay(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean paid = status == 0;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }
}

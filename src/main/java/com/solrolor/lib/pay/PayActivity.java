/*
 * Shows a payment screen for one order and, when the pay button is tapped, starts either an order
 * payment or a balance payment. onCreate wires the buttons, then loadExtras reads type, order id,
 * amount and title from the launching intent and fills the labels. Both payment paths ask
 * PayChannelManager for a signed string and, on success, pass it to submitPayment. submitPayment
 * sends it with the stored uid and token through PaymentRequest. Failures show a toast and dismiss
 * the LoadingDialog, and MobclickAgent is told of resume, pause and button taps.
 */
package com.solrolor.lib.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.wechat.special.lib.FilterListFactory;
import com.com.wechat.special.lib.LoadingDialog;
import com.com.wechat.special.lib.ConfigKeys;
import com.com.wechat.special.lib.OrderStatusHelper;
import com.welnovia.lib.utils.ObjectWrapper;
import com.umeng.analytics.MobclickAgent;
import unnamed.TextDecoder;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.AppResources;
import unnamed.ErrorCodes;
import unnamed.SparseMapCache;
import unnamed.StringCodec;
import unnamed.Callback;
import unnamed.ColorCipher;
import unnamed.MultiUserId;
import unnamed.PaymentRequest;
import unnamed.PayChannelManager;
import unnamed.MethodCall;
import unnamed.ByteCodec;
import unnamed.ColorStringUtils;
import unnamed.ColorUtils;
import unnamed.XorStringUtils;
import unnamed.SplashAdSelector;

public class PayActivity extends Activity {
    /**
     * 0 selects the order path and 1 the balance path; a missing extra reads as 0, so it falls to
     * the order path.
     */
    private int payType;
    private int orderId;
    private String payAmount;
    /**
     * Set to this in onCreate so the anonymous callbacks can reach the activity; it is null before
     * then.
     */
    private PayActivity activity;
    private String payTitle;
    public boolean fromBalance;

    private void submitPayment(String orderSign) {
        // Without a stored session the request still goes out, with an empty uid and token.
        LoginResponse session = LocalDataStore.getAccountResult(activity);

        String uid = "";
        String token = "";
        if (session != null) {
            uid = session.getUid();
            token = session.getToken();
        }

        // The request is only built here; start() sends it, and one of the two callbacks runs when
        // it ends.
        PaymentRequest.createRequest(activity, uid, token, orderSign, new PaymentRequest.PaymentCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, ChanelMessageResponse.xorDecodeKeyA(ColorStringUtils.decodeXor(TextDecoder.decodeXor(ObjectWrapper.decode((Object) "")))), Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss(activity);
            }

            @Override
            public void onFailure() {
                // On failure the activity closes after the toast, while the success path leaves it
                // open.
                LoadingDialog.dismiss(activity);
                Toast.makeText(activity, FilterListFactory.decodeXorPairC(ByteCodec.decodeXor(FilterListFactory.decodeXorPairD(""))), Toast.LENGTH_SHORT).show();
                OrderStatusHelper statusProvider = new OrderStatusHelper(activity);
                statusProvider.getEndDateText();
                finish();
            }
        }).start();
    }

    private void payByOrder() {
        // The sign string from requestOrderPay goes straight to submitPayment; on failure only a
        // toast and dialog dismissal follow and the screen stays open.
        Callback callback = new Callback() {
            @Override
            public void onSuccess(String signString) {
                submitPayment(signString);
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, OrderInfoResponse.decodeString(ColorCipher.decodeA(ColorUtils.decodeXor(TextDecoder.decodeXorAlt("")))), Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss(activity);
            }
        };
        PayChannelManager.requestOrderPay(this, orderId, callback);
    }

    private void payByBalance() {
        // Mirrors payByOrder with the balance request; the string from success is submitted the
        // same way.
        PayChannelManager.requestBalancePay(this, orderId, new Callback() {
            @Override
            public void onSuccess(String payParams) {
                submitPayment(payParams);
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, ConfigKeys.decodeC(StringCodec.decodeXor((Object) SparseMapCache.decodeXor(ColorCipher.decodeAlt("")))), Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss(activity);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.activity_pay);
        activity = this;

        TextView btnPay = findViewById(AppResources.ViewIds.btnPay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A value other than 0 or 1 starts no payment, yet the tap is still logged below.
                if (payType == 0) {
                    payByOrder();
                } else if (payType == 1) {
                    payByBalance();
                }
                MobclickAgent.onEvent(PayActivity.this, "");
            }
        });

        ImageView btnPayBack = findViewById(AppResources.ViewIds.payback);
        btnPayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the listeners are attached; if it finishes the activity because extras are
        // bad, the labels are left unset.
        loadExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // On resume the loading dialog is closed only when PayChannelManager reports its SDK
        // available; otherwise it stays until a callback dismisses it.
        if (PayChannelManager.sdkAvailable) {
            LoadingDialog.dismiss(activity);
        }

    }

    public void loadExtras() {
        try {
            // getExtras() returns null when the intent carries none, and the resulting exception
            // is caught below; missing int keys read as 0 and missing strings as null.
            Bundle extras = getIntent().getExtras();
            payType = extras.getInt(MultiUserId.xorDecodeD(XorStringUtils.decodeSecond(FilterListFactory.decodeXorPairA(AliPayHelper.decodeXor4270("")))));
            orderId = extras.getInt("");
            payAmount = extras.getString(SplashAdSelector.decodeStringA(ErrorCodes.decodeB(MethodCall.xorDecodeReversedD(ErrorCodes.decodeC("")))));
            payTitle = extras.getString("");
            fromBalance = extras.getBoolean(MultiUserId.xorDecodeD(XorStringUtils.decodeSecond(FilterListFactory.decodeXorPairA(AliPayHelper.decodeXor4270("")))));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        TextView tvPayTitle = findViewById(AppResources.ViewIds.tvPayTitle);
        TextView tvPayType = findViewById(AppResources.ViewIds.tvPayType);
        TextView tvPayPrice = findViewById(AppResources.ViewIds.tvPayPrice);

        tvPayTitle.setText(payTitle);
        // The type label picks one of two decoded strings by payType: one for 0, the other for any
        // other value.
        tvPayType.setText(payType == 0 ? SplashAdSelector.decodeStringA(ErrorCodes.decodeB(MethodCall.xorDecodeReversedD(ErrorCodes.decodeC(""))))
                : MultiUserId.xorDecodeD(XorStringUtils.decodeSecond(FilterListFactory.decodeXorPairA(AliPayHelper.decodeXor4270("")))));
        // The amount is shown with a decoded suffix appended; a null payAmount is inserted as the
        // text "null".
        tvPayPrice.setText(new StringBuilder().insert(0, payAmount).append(SplashAdSelector.decodeStringA(ErrorCodes.decodeB(MethodCall.xorDecodeReversedD(ErrorCodes.decodeC(""))))).toString());
    }
}

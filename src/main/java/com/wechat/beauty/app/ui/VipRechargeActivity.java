/*
 * Two fields carry the pay flow. A tap on one of the three option buttons records that option's
 * type and marks a pay as started. The next onResume clears the mark, shows an SDK cancellation
 * from PayResultManager and starts an OrderQueryThread for the chosen type. The thread's messages
 * reach queryHandler on the main thread, which shows the running, paid or unpaid text and
 * refreshes the end date.
 */
package com.wechat.beauty.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.OrderStatusHelper;
import com.com.wechat.special.lib.PayChannelView;
import com.solrolor.lib.OrderQueryThread;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.List;

import unnamed.PayResultManager;
import unnamed.R;

/**
 * The purchase screen: the pay options of the cached order (name, price, memo) and the pay channels that the
 * order allows, in PayChannelView's panel. Choosing an option starts PayActivity; back here, the order is
 * queried again (OrderQueryThread) and the screen shows what the backend answered.
 */
public class VipRechargeActivity extends Activity {
    private PayChannelView payChannelView;
    private TextView stateView;
    private TextView resultView;
    /** The type of the pay option last chosen; 0 before any. */
    private int chosenType;
    /**
     * Set only by a valid option tap, so onResume acts once per tap and ignores every other
     * resume, including the first one after onCreate.
     */
    private boolean payStarted;

    /**
     * Bound to the main looper so the query thread's messages can update views; the isFinishing
     * check drops any answer that arrives after the screen closes.
     */
    private final Handler queryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == OrderQueryThread.STATE_START) {
                resultView.setText(R.string.pay_query_running);
            } else if (msg.what == OrderQueryThread.STATE_SUCCESS && new OrderStatusHelper(VipRechargeActivity.this).hasAccess()) {
                resultView.setText(R.string.pay_query_paid);
                showState();
            } else if (msg.what == OrderQueryThread.STATE_SUCCESS || msg.what == OrderQueryThread.STATE_FAILED) {
                resultView.setText(R.string.pay_query_unpaid);
                showState();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
        stateView = findViewById(R.id.vip_recharge_state);
        resultView = findViewById(R.id.vip_recharge_result);
        findViewById(R.id.vip_recharge_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once at creation; the tap listener and the info rows both index into this list.
        final List<OrderInfoResponse.PayinfoBean> payinfo = new OrderStatusHelper(this).getPayInfos();
        payChannelView = new PayChannelView(this);
        payChannelView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the three button ids to 0, 1 and 2, and any other view to -1. An index past
                // the list's end is ignored: with two pay infos, pay_option_3 gives 2, which fails
                // 2 < 2, so nothing starts.
                int index = v.getId() == R.id.pay_option_1 ? 0 : v.getId() == R.id.pay_option_2 ? 1
                        : v.getId() == R.id.pay_option_3 ? 2 : -1;
                if (index >= 0 && index < payinfo.size()) {
                    chosenType = payinfo.get(index).getType();
                    payStarted = true;
                }
            }
        });
        payChannelView.attach(findViewById(android.R.id.content));

        // Rows past the number of pay infos are hidden, and a null memo shows as an empty string
        // after the price.
        int[] infoIds = {R.id.pay_option_info_1, R.id.pay_option_info_2, R.id.pay_option_info_3};
        for (int i = 0; i < infoIds.length; i++) {
            TextView info = findViewById(infoIds[i]);
            if (i < payinfo.size()) {
                OrderInfoResponse.PayinfoBean bean = payinfo.get(i);
                info.setText(bean.getPrice() + "  " + (bean.getMemo() == null ? "" : bean.getMemo()));
            } else {
                info.setVisibility(View.GONE);
            }
        }
        // Shows the cached end date before any query has run.
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!payStarted) {
            return;
        }
        // Back from PayActivity (or the messenger): what the SDK said, then what the backend says.
        payStarted = false;
        // Only an explicit false from the SDK shows the cancelled text; null or true leave the
        // text as it is. The backend query runs in every case and sets the final text.
        Boolean sdkResult = PayResultManager.getInstance().takeResult();
        if (sdkResult != null && !sdkResult) {
            resultView.setText(R.string.pay_sdk_cancelled);
        }
        // chosenType here is the type from the last valid tap, since payStarted is only set
        // together with it.
        new OrderQueryThread(this, queryHandler, chosenType).start();
    }

    private void showState() {
        stateView.setText(new OrderStatusHelper(this).getEndDateText());
    }
}

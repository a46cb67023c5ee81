package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.OrderInfoResponse;

public class OrderQueryThread extends Thread {

    //询单线程开始时的状态
    public static final int STATE_START = 0;
    //询单不成功
    public static final int STATE_FAILED = 1;
    //询单成功
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_CANCELLED = -1;
    public static final int STATE_ERROR = -2;

    public static final int STATE_UNKNOWN = -3;
    private Handler handler;
    private int orderId;
    private Context context;


    public OrderQueryThread(Context context, Handler handler, int orderId) {
        this.context = context;
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        postState(OrderQueryThread.STATE_START, "");
        try {
            OrderInfoResponse response = BeautyApi.saveOrder(orderId);
            if (response != null && response.getStatus() == 0) {
                LocalDataStore.saveOrderInfo(context, response);
                postState(OrderQueryThread.STATE_SUCCESS, "");
                return;
            }
        } catch (Exception e) {
            // any error is reported as a failed query below
        }
        postState(OrderQueryThread.STATE_FAILED, "");

    }

    public void postState(int state, Object obj) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = state;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}

/*
 * Drives the purchase screen under Robolectric against a local BackendServer started on a free
 * port. setUp fetches the unpaid order from that server on a separate thread and caches it with
 * LocalDataStore. Only then does it build VipRechargeActivity, so the screen reads those pay
 * options when it is created. payAndComeBack clicks the first option, runs PayActivity with the
 * intent the screen started, then restarts the screen and polls until the result text leaves its
 * running state. The two tests differ only in whether the server holds a paid order before that
 * round trip.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.OrderStatusHelper;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayActivity;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.R;

/** The purchase screen: the cached order's pay options, the pay flow, the order queried again on return. */
@RunWith(RobolectricTestRunner.class)
public class VipRechargeActivityTest {
    /**
     * Robolectric's application; LocalDataStore, OrderStatusHelper and the string lookups all go
     * through it, so the cache written in setUp is the one the screen and the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ActivityController<VipRechargeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Port 0 lets the server pick any free port; the number it returns becomes the base URL
        // that BeautyApi reads from the system property on the next line.
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // the order as the startup sync caches it: the backend's unpaid answer with its pay options
        OrderInfoResponse[] order = new OrderInfoResponse[1];
        // The fetch writes into a one-element array because a lambda can only capture effectively
        // final locals; join gives up after 10 s, and if the request has not finished by then
        // order[0] is still null when it is saved.
        Thread fetch = new Thread(() -> order[0] = BeautyApi.getOrderInfo());
        fetch.start();
        fetch.join(10000);
        // Saved before the activity is built, so its creation already finds the cached order with
        // its pay options.
        LocalDataStore.saveOrderInfo(app, order[0]);
        controller = Robolectric.buildActivity(VipRechargeActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** Chooses the first pay option, pays on PayActivity, comes back and waits for the order query. */
    private void payAndComeBack() throws InterruptedException {
        // pay_option_1 is the button labelled with options.get(0), as the first test checks.
        controller.get().findViewById(R.id.pay_option_1).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getExtras());
        // Pausing and stopping puts the screen in the background while PayActivity is in front;
        // the restart and resume below bring it back, and the result is read only after that.
        controller.pause().stop();
        // PayActivity is built from the very intent the screen started, so it sees the extras
        // asserted above before btnPay is clicked.
        Robolectric.buildActivity(PayActivity.class, pay).setup().get().findViewById(R.id.btnPay).performClick();
        controller.restart().resume();
        String running = app.getString(R.string.pay_query_running);
        // Polls at most 200 times at 50 ms (10 s) while the result is empty or still shows the
        // running text; each round idles the main looper so an answer posted from the background
        // query reaches the view. On timeout the loop just ends and the caller's assertion fails.
        for (int i = 0; i < 200 && (text(R.id.vip_recharge_result).isEmpty() || text(R.id.vip_recharge_result).equals(running)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsThePayOptionsAndIsStillUnpaidAfterPaying() throws Exception {
        // OrderStatusHelper reads the same cached order, so its options are the ones the screen
        // should list.
        List<OrderInfoResponse.PayinfoBean> options = new OrderStatusHelper(app).getPayInfos();
        assertEquals(2, options.size());
        assertEquals(options.get(0).getName(), text(R.id.pay_option_1));
        assertEquals(options.get(1).getName(), text(R.id.pay_option_2));
        // The info text only has to begin with the price; anything after it is not checked.
        assertTrue(text(R.id.pay_option_info_2).startsWith(options.get(1).getPrice()));
        assertEquals(View.GONE, controller.get().findViewById(R.id.pay_option_3).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.pay_channel_1).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.pay_channel_2).getVisibility()); // paytype 1: one channel

        payAndComeBack();

        // The server still answers unpaid, so after the query the cached order grants no access
        // and pay level 0.
        assertEquals(app.getString(R.string.pay_query_unpaid), text(R.id.vip_recharge_result));
        OrderStatusHelper status = new OrderStatusHelper(app);
        assertFalse(status.hasAccess());
        assertEquals(0, status.getPayLevel());
    }

    @Test
    public void aPaidOrderStoredByTheTestShowsAsPaid() throws Exception {
        // The paid order is stored on the server only; the screen was built from the unpaid cache,
        // so only the query after returning can turn the result to paid.
        server.setPaidOrder(null, 2, 30 * 86400L);

        payAndComeBack();

        assertEquals(app.getString(R.string.pay_query_paid), text(R.id.vip_recharge_result));
        assertTrue(new OrderStatusHelper(app).hasAccess());
    }
}

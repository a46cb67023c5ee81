/*
 * Drives the pay screen against a local backend server for both pay types, then calls the payment
 * request directly to see how the backend's answer reaches a callback. setUp starts a fresh server
 * on a free port and points BeautyApi at it through a system property before any screen is built.
 * tearDown stops the server, so each test gets its own. The pay type reaches the screen as an int
 * extra on the launch intent.
 */
package com.solrolor.lib.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solrolor.lib.BeautyApi;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppResources.ViewIds;
import unnamed.PaymentRequest;

/** Paying: the pay SDK stand-ins answer unpaid and the backend does too. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Port 0 lets the server pick any free port, and the returned value is the port actually
        // bound, so it is the one written into the URL.
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bothChannelsFailAndTheBackendAnswersUnpaid() throws Exception {
        for (int payType : new int[] {0, 1}) { // 0: the pay SDK, 1: the messenger's SDK
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("", payType);
            PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
            // The toast count is a running total across both rounds, so each round compares
            // against the count taken just before its own click.
            int toasts = ShadowToast.shownToastCount();

            screen.findViewById(ViewIds.btnPay).performClick();
            // Idling the main looper runs whatever the click posted there before the toast count
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertFalse(screen.isFinishing());
        }

        // what the screen does with a pay the SDK calls done: ask the backend
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("", 0)).setup().get();
        // A one-element array lets the anonymous callback write its result, since it may only
        // capture effectively final locals. Null means no answer has come yet.
        final String[] answer = new String[1];
        PaymentRequest.createRequest(screen, "", "", "sign-1", new PaymentRequest.PaymentCallback() {
            @Override
            public void onSuccess() {
                answer[0] = "paid";
            }

            @Override
            public void onFailure() {
                answer[0] = "unpaid";
            }
        }).start();
        // The request answers asynchronously, so the loop sleeps 50 ms and idles the main looper
        // up to 200 times, about 10 s in all. It stops as soon as either callback has set an
        // answer.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("unpaid", answer[0]);
    }
}

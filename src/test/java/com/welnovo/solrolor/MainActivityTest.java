/*
 * Exercises MainActivity under Robolectric against a local BackendServer, with the channel text,
 * the cached order and the camera permission set before each screen is built. startBackend also
 * resets the static AppState flags and the ClickThrottle time, so earlier tests cannot change what
 * the screen shows or which taps count. Helpers cache a channel answer or the backend's order,
 * open the screen with the camera granted, and tap a view after a second has passed on the main
 * looper. Tests that end in a backend refusal poll for the error dialog, since that answer arrives
 * from another thread.
 */
package com.welnovo.solrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.ClickThrottle;
import com.google.gson.Gson;
import com.iols.solrolor.R;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.OrderSyncTask;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;
import com.solrolor.server.BackendServer;
import com.wechat.beauty.app.ui.VipRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        // Each test gets a new server on a new port, so the URL property is set again every time.
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        app = RuntimeEnvironment.getApplication();
        // the app never sets these modes; other test classes may have left them on
        AppState.simpleMode = AppState.featureUnlocked = AppState.isCustomerServiceMode = false;
        AppState.isReviewMode = AppState.isPayEnabled = false;
        // the double-tap guard's last tap time is static and outlives the previous test's clock
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last tap far in the past, so the first tap of this test is not taken as a
        // double tap.
        last.setLong(null, 0L);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The JSON escapes its backslash, so content holds a literal backslash followed by n; the
     * first test expects the screen to show a real line break there. memotext is spliced in
     * unescaped, so it must contain no double quotes.
     */
    private static void channel(Application app, int memotype, String memotext) {
        LocalDataStore.saveChannelInfo(app, new Gson().fromJson("{\"content\":\"line one\\\\nline two\",\"memotype\":"
                + memotype + ",\"memotext\":\"" + memotext + "\",\"shareurl\":\"http://share\"}", ChannelInfoResponse.class));
    }

    /** The order the backend answers for this device, cached as the startup sync caches it. */
    private void syncOrder() {
        // prepare and run are both called directly on the test thread, so the order request is
        // issued before syncOrder returns.
        OrderSyncTask sync = new OrderSyncTask(app, null, true);
        sync.prepare();
        sync.run();
    }

    private MainActivity open() {
        // With the camera granted the permission dialog stays away; the settings test builds the
        // screen without this grant to get that dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void tap(Activity a, int id) {
        // Moving the looper clock one second ahead spaces successive taps apart, as the double-tap
        // guard compares tap times; the idle after the click runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Activity a) {
        // Pops the next queued intent; if the tap started nothing this throws a
        // NullPointerException instead of failing an assertion.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits (at most 10 s) for the backend's answer to show as the error dialog. */
    private static AlertDialog waitForErrorDialog() throws Exception {
        // 200 rounds of 50 ms make the 10 s limit; each round idles the main looper so the dialog
        // posted with the backend's answer can appear.
        for (int i = 0; i < 200; i++) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // A ProgressDialog is also an AlertDialog, so it is ruled out, and the title must
            // match the error title exactly.
            if (d != null && d.isShowing() && !(d instanceof ProgressDialog)
                    && "错误提示".equals(String.valueOf(shadowOf(d).getTitle()))) {
                return d;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no error dialog");
    }

    @Test
    public void channelTextAndFreeViewsFollowTheMemoType() {
        // memotype 1 with markup in memotext: the free text view is shown with the tags stripped,
        // while click_free stays hidden.
        channel(app, 1, "free <b>today</b>");
        MainActivity a = open();
        assertEquals("line one\nline two", ((TextView) a.findViewById(R.id.tvChannelInfo)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.click_free).getVisibility());
        TextView free = a.findViewById(R.id.free_data);
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals("free today", free.getText().toString());

        // memotype 0 with empty text hides both views; a second screen is opened because the
        // channel is read when the screen is built.
        channel(app, 0, "");
        MainActivity hidden = open();
        assertEquals(View.GONE, hidden.findViewById(R.id.click_free).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.free_data).getVisibility());
    }

    @Test
    public void firstUsePromptShowsOnlyOnce() {
        // The first open shows the usage prompt; the second open shows no new AlertDialog, so the
        // latest one is still the same object.
        open();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(unnamed.R.string.main_usage_title), String.valueOf(shadowOf(prompt).getTitle()));
        open();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutCameraPermissionTheDialogLeadsToTheAppSettings() {
        // No camera grant here, so the first dialog is the permission one; its positive button
        // opens the app details settings, with the package name as the URI's scheme-specific part.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void chooserHelpVipAndContactButtons() {
        MainActivity a = open();
        tap(a, R.id.ic_qh);
        assertEquals(SelectAppActivity.class.getName(), startedClass(a));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(a, R.id.ic_help);
        // The help icon starts no activity; it shows a new dialog, so the latest dialog must
        // differ from the one before the tap.
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tap(a, R.id.ic_vip);
        assertEquals(VipRechargeActivity.class.getName(), startedClass(a));
        tap(a, R.id.ic_contact);
        assertEquals(CustomerServiceActivity.class.getName(), startedClass(a));
    }

    @Test
    public void startImageGateUnpaidGoesToPaymentPaidOpensTheClone() {
        syncOrder();
        MainActivity unpaid = open();
        tap(unpaid, R.id.start_image);
        // Unpaid: start_image sends the user to VipRechargeActivity and the main screen stays
        // open.
        assertEquals(VipRechargeActivity.class.getName(), startedClass(unpaid));
        assertFalse(unpaid.isFinishing());

        server.setPaidOrder(null, 1, 0);
        // The paid order is fetched and cached on the test thread, so the next screen is built
        // from a paid cache and start_image opens DoubleOpenActivity, finishing the main screen.
        LocalDataStore.saveOrderInfo(app, BeautyApi.getOrderInfo());
        MainActivity paid = open();
        tap(paid, R.id.start_image);
        assertEquals(DoubleOpenActivity.class.getName(), startedClass(paid));
        assertTrue(paid.isFinishing());
    }

    @Test
    public void freeDemoLinkIsRefusedByTheBackend() throws Exception {
        syncOrder();
        channel(app, 2, "");
        MainActivity a = open();
        // memotype 2 wires the link (the first commit keeps it hidden in every order state)
        tap(a, R.id.click_free);
        waitForErrorDialog();
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        assertEquals(0, LocalDataStore.getOrderInfo(app).getPricetype());
    }

    @Test
    public void shareHandsTheTextToTheSystemAndTheRewardIsRefused() throws Exception {
        channel(app, 3, "share for free time");
        MainActivity a = open();
        tap(a, R.id.free_data);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board offers three items; the first hands a chooser wrapping an ACTION_SEND
        // whose text carries the channel's shareurl, then shows a toast before the backend refuses
        // the reward.
        assertEquals(3, board.getListView().getCount());
        shadowOf(board).clickOnItem(0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        waitForErrorDialog();
    }
}

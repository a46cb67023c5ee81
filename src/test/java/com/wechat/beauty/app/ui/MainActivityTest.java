/*
 * Tests the home screen's buttons and the launch gate behind ic_qidong, using Robolectric and a
 * BackendServer on a free loopback port. Each case is set up from the cached order and channel
 * written through LocalDataStore, plus static AppState flags that tearDown resets. Clicks go
 * through tap, which advances the paused main looper past ClickThrottle's interval before
 * clicking. started reads and consumes the next started intent; awaitStarted and awaitNewDialog
 * poll for results that arrive after the order request thread answers.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.wechat.special.lib.ClickThrottle;
import com.com.wechat.special.lib.WebViewActivity;
import com.garreza.common.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DemoVersionManager;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.StartReadYinsi(app);
        // Granted up front so that camera and start taps open their screens instead of a
        // permission request; the permission test denies CAMERA again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime"); // the clock restarts with each test
        last.setAccessible(true);
        // A click time left from an earlier test could otherwise make this test's first tap count
        // as a repeat.
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        server.stop();
        // These flags are static, so every test that changes them relies on this reset to leave
        // defaults for the next one.
        AppState.simpleMode = false;
        AppState.isCustomerServiceMode = false;
        AppState.featureUnlocked = false;
        AppState.isPayEnabled = false;
        AppState.isReviewMode = false;
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view after the double-tap guard's interval. */
    private static void tap(MainActivity main, int id) {
        // Advances looper time by 600 ms before each click, so consecutive taps in one test pass
        // the double-tap guard as long as its interval stays below that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(id).performClick();
        // Runs whatever the click posted, such as starting the next screen or showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Consuming the intent means each call sees only what the latest action started; null when
        // nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The arguments go, in order, to isFree, pricetype, mfday (in seconds) and imlogin of a
     * locally cached order; no request is made.
     */
    private void saveOrder(int isFree, int pricetype, long seconds, int imlogin) {
        OrderInfoResponse order = new OrderInfoResponse();
        order.setIsFree(isFree);
        order.setPricetype(pricetype);
        order.setMfday(seconds);
        order.setImlogin(imlogin);
        LocalDataStore.saveOrderInfo(app, order);
    }

    private void saveChannel(int memotype) {
        // Gson leaves every field except memotype at its default.
        LocalDataStore.saveChannelInfo(app, new Gson().fromJson("{\"memotype\":" + memotype + "}", ChannelInfoResponse.class));
    }

    /** Waits for the order request thread to answer and returns the dialog it left showing. */
    private static AlertDialog awaitNewDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Skips the dialog that was already showing before the tap and the ProgressDialog used
            // for loading, so only the answer dialog counts. Gives up with an AssertionError after
            // 200 rounds of 50 ms.
            if (d != before && d != null && !(d instanceof ProgressDialog)) {
                return d;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no dialog");
    }

    private String awaitStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            String next = started();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing started");
    }

    private static boolean loadingWasShownAndClosed() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only the first ProgressDialog ever shown is checked: it must have been shown and now
            // be closed. Returns false if none was shown.
            if (d instanceof ProgressDialog) {
                return !d.isShowing();
            }
        }
        return false;
    }

    @Test
    public void statusLineFollowsTheCachedOrder() {
        // The controller is kept so that pause().resume() can make the screen reread the cached
        // order after each saveOrder.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView time = controller.get().findViewById(AppResources.ViewIds.time);
        assertEquals(View.VISIBLE, time.getVisibility()); // no order: "not VIP"

        // isFree 1, pricetype 2, 3 × 86400 = 259200 seconds: the status line stays visible and
        // shows the day unit.
        saveOrder(1, 2, 3 * 86400, 0);
        controller.pause().resume();
        assertEquals(View.VISIBLE, time.getVisibility());
        assertTrue(time.getText().toString().contains("天"));

        // pricetype 1 with no remaining seconds hides the status line.
        saveOrder(1, 1, 0, 0);
        controller.pause().resume();
        assertEquals(View.GONE, time.getVisibility());

        saveOrder(1, 5, 3600, 0);
        controller.pause().resume();
        assertEquals(View.GONE, time.getVisibility()); // trial running

        saveOrder(1, 5, 0, 0);
        // Same pricetype 5 order with 0 seconds left, but now in a payable review build, so the
        // status line reappears.
        AppState.isPayEnabled = AppState.isReviewMode = true;
        controller.pause().resume();
        assertEquals(View.VISIBLE, time.getVisibility()); // trial over
        // collectDeviceInfo fills DeviceInfo.versionCode. The demo counts as expired until that
        // exact version is saved as the demo version.
        DeviceInfo.collectDeviceInfo(app);
        assertTrue(DemoVersionManager.isDemoExpired());
        LocalDataStore.saveDemoVersion(app, DeviceInfo.versionCode);
        assertFalse(DemoVersionManager.isDemoExpired());

        // Simple mode hides the status line even for the 3-day order that showed it above.
        AppState.simpleMode = true;
        saveOrder(1, 2, 3 * 86400, 0);
        controller.pause().resume();
        assertEquals(View.GONE, time.getVisibility());
    }

    @Test
    public void startButtonTakesCameraInSimpleModeOrFreeChannelAndTheLocalTrialOnce() {
        MainActivity main = open();
        AppState.simpleMode = true;
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(CameraActivity.class.getName(), started());

        AppState.simpleMode = false;
        // A free order (isFree 0) with featureUnlocked set goes straight to the camera, as simple
        // mode did.
        saveOrder(0, 0, 0, 0);
        AppState.featureUnlocked = true;
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(CameraActivity.class.getName(), started());

        // free-demo channel, trial order over, review build: the one local trial opens the clone screen
        saveOrder(1, 5, 0, 0);
        saveChannel(2);
        AppState.isPayEnabled = AppState.isReviewMode = true;
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(DoubleOpenActivity.class.getName(), started());
        // The same state a second time goes to purchase, because the local trial is only granted
        // once.
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(VipRechargeActivity.class.getName(), started());
    }

    @Test
    public void gateSendsUnpaidToPurchaseAndLoginRequiredToLogin() {
        MainActivity main = open();
        // With no cached order at all, the gate sends the user to purchase.
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(VipRechargeActivity.class.getName(), started());

        // imlogin 1 without a stored account sends the user to sign-in first; pricetype 0 counts
        // as unpaid.
        saveOrder(1, 0, 0, 1);
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(LoginActivity.class.getName(), started());

        LoginResponse account = new LoginResponse();
        account.setUid("u1");
        account.setToken("t1");
        // Once uid and token are stored, the same order goes to purchase instead, and the home
        // screen stays open.
        LocalDataStore.saveAccountResult(app, account);
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(VipRechargeActivity.class.getName(), started());
        assertFalse(main.isFinishing());
    }

    @Test
    public void gateOpensTheCloneScreenForAPaidOrder() throws Exception {
        // pricetype 1 opens the clone screen directly. It also sets the running flag and finishes
        // the home screen.
        saveOrder(1, 1, 0, 0);
        MainActivity main = open();
        tap(main, AppResources.ViewIds.ic_qidong);
        assertEquals(DoubleOpenActivity.class.getName(), started());
        assertTrue(SharedPreferencesUtils.IsRunning(app));
        assertTrue(main.isFinishing());

        // free channel: the backend grants the free launch (-2) only where the test stored a paid order
        SharedPreferencesUtils.SetRunning(app, false);
        saveOrder(0, 0, 0, 0);
        server.setPaidOrder(null, 1, 0);
        MainActivity second = open();
        tap(second, AppResources.ViewIds.ic_qidong);
        // The free launch waits for a backend answer on another thread, hence polling instead of
        // started().
        assertEquals(DoubleOpenActivity.class.getName(), awaitStarted());
        assertTrue(loadingWasShownAndClosed());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusedFreeLaunchOrTrialShowsTheErrorDialog() throws Exception {
        saveOrder(0, 0, 0, 0);
        MainActivity main = open();
        // The usage dialog from the first open is captured so that awaitNewDialog does not mistake
        // it for the error.
        AlertDialog usage = ShadowAlertDialog.getLatestAlertDialog();
        tap(main, AppResources.ViewIds.ic_qidong); // -2
        AlertDialog error = awaitNewDialog(usage);
        assertTrue(error.isShowing());
        assertTrue(loadingWasShownAndClosed());
        assertNull(started());

        error.dismiss();
        // isFree 1, pricetype 0 and channel memotype 2 take the trial path, which the backend
        // refuses here.
        saveOrder(1, 0, 0, 0);
        saveChannel(2);
        tap(main, AppResources.ViewIds.ic_qidong); // -1
        assertTrue(awaitNewDialog(error).isShowing());
        assertNull(started());
        assertFalse(main.isFinishing());
    }

    @Test
    public void buttonsInNormalModeAndTheUsageDialogOnFirstOpen() {
        MainActivity main = open();
        Dialog usage = ShadowDialog.getLatestDialog();
        // Only the first home screen shows the usage dialog; the end of this test checks that a
        // second open does not.
        assertTrue(usage.isShowing()); // first open
        usage.dismiss();

        tap(main, AppResources.ViewIds.ic_cam);
        assertEquals(CameraActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_vip);
        assertEquals(VipRechargeActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_set);
        assertEquals(SettingActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_explain);
        Dialog explain = ShadowDialog.getLatestDialog();
        assertNotSame(usage, explain);
        assertTrue(explain.isShowing());
        explain.dismiss();
        // A plain click is enough here because the preceding tap already advanced the clock past
        // the guard.
        main.findViewById(AppResources.ViewIds.ivMainBannel).performClick();
        assertNotSame(explain, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Dialog last = ShadowDialog.getLatestDialog();
        open();
        assertSame(last, ShadowDialog.getLatestDialog()); // not again
    }

    @Test
    public void anInterruptedCameraPermissionRequestCountsAsRefused() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = open();
        tap(main, AppResources.ViewIds.ic_cam);
        Intent ask = shadowOf(main).getNextStartedActivity();
        // A cancelled result with null data carries neither permission names nor results, yet must
        // be handled as a refusal.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null); // no names, no results
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        assertEquals(main.getString(R.string.startup_permission_denied),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void buttonsInSimpleAndCustomerServiceModes() {
        AppState.simpleMode = true;
        MainActivity main = open();
        // Simple mode skips the first-open usage dialog.
        assertNull(ShadowDialog.getLatestDialog());
        tap(main, AppResources.ViewIds.ic_cam);
        assertEquals(FeedbackActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_vip);
        assertEquals(AboutActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_set);
        assertEquals(CustomerServiceActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_explain);
        assertEquals(WebViewActivity.class.getName(), started());

        AppState.simpleMode = false;
        AppState.isCustomerServiceMode = true;
        // Customer-service mode changes only the VIP button; settings still opens SettingActivity.
        main = open();
        tap(main, AppResources.ViewIds.ic_vip);
        assertEquals(CustomerServiceActivity.class.getName(), started());
        tap(main, AppResources.ViewIds.ic_set);
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void beautySwitchAsksBeforeOnTurnsOffAtOnceAndInfoShowsThePopup() {
        MainActivity main = open();
        ImageView switchButton = main.findViewById(AppResources.ViewIds.btnRealEnterSwitch);
        // The switch image is checked by resource id: ic_kg while off, ic_kg_1 while on.
        assertEquals(AppResources.string.ic_kg, shadowOf(switchButton.getDrawable()).getCreatedFromResId());

        tap(main, AppResources.ViewIds.btnRealEnterSwitch);
        // Turning on waits for the confirmation dialog; the running flag stays false until its
        // positive button is pressed.
        assertFalse(SharedPreferencesUtils.IsRunning(app));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesUtils.IsRunning(app));
        assertEquals(AppResources.string.ic_kg_1, shadowOf(switchButton.getDrawable()).getCreatedFromResId());

        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(main, AppResources.ViewIds.btnRealEnterSwitch);
        assertFalse(SharedPreferencesUtils.IsRunning(app));
        // Turning off needs no confirmation: no new dialog appears and the flag clears at once.
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertEquals(AppResources.string.ic_kg, shadowOf(switchButton.getDrawable()).getCreatedFromResId());

        tap(main, AppResources.ViewIds.btnRealEnterInfo);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(AppResources.ViewIds.tvContent) instanceof TextView);
    }

    @Test
    public void backWithTheSwitchOffStartsTheBuiltIntentInsteadOfClosing() {
        MainActivity main = open();
        // With the switch off, back is consumed (true): an intent with FLAG_ACTIVITY_CLEAR_TOP is
        // started and the screen does not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(main.isFinishing());

        SharedPreferencesUtils.SetRunning(app, true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With the switch on, back starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

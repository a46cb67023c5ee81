/*
 * Exercises WelcomeActivity under Robolectric against a local BackendServer: the consent dialog,
 * the camera request, the startup sync that caches channel, splash and order answers, the
 * three-page guide and the hand-off to MainActivity or DoubleOpenActivity. startBackend resets the
 * static AppState flags, and stopBackend clears simpleMode again because one test turns it on.
 * open marks consent as given and grants the camera so the screen goes straight to its launch.
 * waitFor then polls the main looper while background threads answer, and toLastPage relies on it
 * because the guide only shows once ll_main is visible.
 */
package com.welnovo.solrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.iols.solrolor.R;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.server.BackendServer;
import com.wechat.beauty.app.ui.AgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Extra keys of Android's permission request intent: the requested names and the granted
     * results. The consent test reads the names from the started request and sends both back as
     * the answer.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private BackendServer server;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        app = RuntimeEnvironment.getApplication();
        // the app never sets these modes; other test classes may have left them on
        AppState.simpleMode = AppState.featureUnlocked = AppState.isCustomerServiceMode = false;
        AppState.isReviewMode = AppState.isPayEnabled = false;
    }

    @After
    public void stopBackend() {
        server.stop();
        AppState.simpleMode = false;
    }

    /** Runs the main looper and lets background threads work until the condition holds (at most 10 s). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms; the condition is checked once more afterwards, so a timeout
        // fails the test instead of passing silently.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** Consent given before, camera granted: the welcome screen as a returning user sees it. */
    private WelcomeActivity open() {
        // StartReadYinsi records consent before the screen is built, so no consent dialog appears;
        // the consent test checks the same flag through IsReadYinsi.
        SharedPreferencesUtils.StartReadYinsi(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs work the screen posted while it was being created, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Waits for the guide to show (after the sync), then swipes to its last page: the enter button and the two links. */
    private static void toLastPage(final WelcomeActivity a) throws Exception {
        waitFor(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        ((ViewPager) a.findViewById(R.id.vp_guide)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void consentDialogRefuseClosesAgreeAsksPermissionsAndStarts() {
        // No consent stored yet, so the dialog shows; refusing finishes the screen and leaves the
        // flag unset.
        WelcomeActivity refused = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertFalse(SharedPreferencesUtils.IsReadYinsi(app));

        WelcomeActivity agreed = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No adapter yet: the guide is built only after consent and the camera answer, both of
        // which come later in this test.
        assertNull(((ViewPager) agreed.findViewById(R.id.vp_guide)).getAdapter());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the system is asked for the camera; the SDKs and the launch wait for its answer
        Intent ask = shadowOf(agreed).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, ask.getStringArrayExtra(NAMES));
        assertNull(((ViewPager) agreed.findViewById(R.id.vp_guide)).getAdapter());
        // The grant is made in the shadow as well as in the result, whose value 0 is
        // PackageManager.PERMISSION_GRANTED, so the screen finds the camera granted however it
        // checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(agreed).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(NAMES, new String[]{Manifest.permission.CAMERA}).putExtra(RESULTS, new int[]{0}));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreferencesUtils.IsReadYinsi(app));
        // the permission answer starts the SDKs and the launch: the guide is built
        assertEquals(3, ((ViewPager) agreed.findViewById(R.id.vp_guide)).getAdapter().getCount());
        assertFalse(agreed.isFinishing());
    }

    @Test
    public void startupSyncCachesTheBackendAnswersThenTheEnterButtonIsReady() throws Exception {
        final WelcomeActivity a = open();
        waitFor(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        assertNotNull(LocalDataStore.getChannelInfo(app));
        assertNotNull(LocalDataStore.getSplashAd(app));
        // The backend's default order has pricetype 0, and with those answers the ad area stays
        // hidden.
        assertEquals(0, LocalDataStore.getOrderInfo(app).getPricetype());
        assertEquals(View.GONE, a.findViewById(R.id.ll_ad).getVisibility());
        toLastPage(a);
        assertEquals("点击进入", ((TextView) a.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void threeGuidePagesWithDotsAndTheEnterButtonOpensMain() throws Exception {
        final WelcomeActivity a = open();
        waitFor(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        ViewPager pager = a.findViewById(R.id.vp_guide);
        ViewGroup dots = a.findViewById(R.id.ll);
        assertEquals(3, pager.getAdapter().getCount());
        // On page 0 the first dot is enabled; clicking the third dot moves the pager to item 2,
        // and on that last page the dots are hidden.
        assertTrue(dots.getChildAt(0).isEnabled());
        dots.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, dots.getVisibility());
        // The enter button starts MainActivity and finishes the welcome screen.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheAgreementScreen() throws Exception {
        WelcomeActivity a = open();
        toLastPage(a);
        a.findViewById(R.id.user_agreement).performClick();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Both links open AgreementActivity and differ only in the isxieyi extra: true for the
        // agreement link, false for privacy.
        assertTrue(agreement.getBooleanExtra("isxieyi", false));
        a.findViewById(R.id.yinsi).performClick();
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertFalse(privacy.getBooleanExtra("isxieyi", true));
    }

    @Test
    public void splashAdSettingsPickTheNetworkWhoseStandInHasNoAdAndTheScreenGoesOn() throws Exception {
        // Runs twice, with adtype 2 and then 0. Each pass caches splash settings naming only that
        // network at proportion 100, and saveCheckInfoTime marks them fresh so the sync keeps
        // them.
        for (int network : new int[]{2, 0}) {
            LocalDataStore.saveSplashAd(app, new Gson().fromJson("{\"isad\":0,\"proportions\":[{\"subtype\":1,\"adtype\":"
                    + network + ",\"proportion\":100}],\"nsplashs\":[{\"appId\":\"app\",\"splashAdId\":\"pos\",\"adtype\":"
                    + network + "}]}", GetSplashADResponse.class));
            LocalDataStore.saveCheckInfoTime(app); // the settings are fresh: the sync keeps them
            // Reset to -1 so the assertion below can only pass if this pass's screen chose the
            // network.
            AppState.adType = -1;
            final WelcomeActivity a = open();
            waitFor(() -> a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
            assertEquals(network, AppState.adType);
            // The screen goes on after the ad step: the VIP button shows and the screen does not
            // finish.
            assertEquals(View.VISIBLE, a.findViewById(R.id.ivGoVip).getVisibility());
            assertFalse(a.isFinishing());
        }
    }

    @Test
    public void anAdDismissedAfterMainOpenedDoesNotOpenItAgain() throws Exception {
        // In simpleMode the screen opens MainActivity and finishes without the guide, so the test
        // waits for finishing instead of for ll_main.
        AppState.simpleMode = true;
        final WelcomeActivity a = open();
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), startedClass(a));
        // Called directly after MainActivity was already started; it must queue no second start.
        a.onADDismissed(); // the ad's own close, after a click took the user away and back
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void launchInTheClonesModeOpensTheCloneScreen() {
        // With the running flag set, the screen opens DoubleOpenActivity as soon as it is built;
        // open has already idled the looper, so no waitFor is needed.
        SharedPreferencesUtils.SetRunning(app, true);
        WelcomeActivity a = open();
        assertEquals(DoubleOpenActivity.class.getName(), startedClass(a));
        assertTrue(a.isFinishing());
    }
}

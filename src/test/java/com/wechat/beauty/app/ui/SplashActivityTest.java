package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.OrderSyncTask;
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

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.OaidHelper;
import unnamed.PermissionRequester;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;
    private Application app;
    private ProxySelector proxies;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        app = RuntimeEnvironment.getApplication();
        // Both static fields are cleared so that the OAID test can see the splash fill them in.
        DeviceInfo.deviceId = null;
        DeviceInfo.packageName = null;
        // the crash SDK's own uploads go to a closed loopback port: no network but loopback
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        ProxySelector.setDefault(proxies);
        AppState.adCached = false;
        AppState.skipPrivacyDialog = false;
        AppState.isReviewMode = false;
    }

    /**
     * Unlike a silent wait, this throws on timeout, so a missing screen fails the test at the
     * point of waiting.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the splash starts its next screen and answers it (the sync posts 2 from its own thread). */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it consumed, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private SplashActivity startAfterPrivacy() {
        SharedPreferencesUtils.StartReadYinsi(app);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksPrivacyAgreeStoresItAsksPermissionsAndGoesOn() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher entry of the package must resolve to the splash, since the whole startup
        // path begins there.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPreferencesUtils.IsReadYinsi(app));
        Intent ask = shadowOf(splash).getNextStartedActivity();
        // The splash must ask for exactly PermissionRequester.optionalPermissions, in that order.
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(PermissionRequester.optionalPermissions, asked);
        // the system's answer (refused: the splash goes on either way)
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // Both results are -1, PackageManager.PERMISSION_DENIED, yet the splash still opens the
        // main screen and finishes.
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Cleared so that the null check below proves the second start showed no consent dialog.
        ShadowDialog.reset();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesUtils.IsReadYinsi(app));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void oaidIsAskedOnceStoredAndPutInDeviceInfo() throws Exception {
        int[] calls = {0};
        OaidHelper helper = new OaidHelper(app);
        // The second initSdk call does not call its callback, so the counter stays at 1.
        helper.initSdk(oaid -> calls[0]++);
        helper.initSdk(oaid -> calls[0]++);
        assertEquals(1, calls[0]);

        // Android 10+, no device id, none stored: the splash asks the helper, then fills DeviceInfo and goes on
        SplashActivity splash = startAfterPrivacy();
        assertEquals(app.getPackageName(), DeviceInfo.packageName);
        nextStarted(splash);

        // Simulates the helper's answer: the value is stored in preferences and copied into
        // DeviceInfo.deviceId.
        splash.onOaidLoaded("oaid-1234");
        assertEquals("oaid-1234", SharedPreferencesUtils.getParam(app, LocalDataStore.xorDecodeD(""), ""));
        assertEquals("oaid-1234", DeviceInfo.deviceId);
        // Loading the OAID starts the next screen again, and deviceId keeps the loaded value.
        nextStarted(splash);
        assertEquals("oaid-1234", DeviceInfo.deviceId);
    }

    @Test
    public void startupSyncCachesTheBackendAnswersAndHonoursItsIntervals() throws Exception {
        // Fills DeviceInfo.uuid, which the server below matches against the request.
        DeviceInfo.collectDeviceInfo(app); // the device's id, kept in its preferences
        server.setPaidOrder(DeviceInfo.uuid, 2, 86400); // for this device only: the request must name it
        SplashActivity splash = startAfterPrivacy();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        TextView status = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(AppResources.ViewIds.time);
        // The synced order of 86400 seconds makes the home screen's status line show the hour
        // unit.
        assertTrue(status.getText().toString().contains("小时"));

        assertNotNull(LocalDataStore.getChannelInfo(app).getContent());
        // Channel, message, splash ad, upgrade and order answers are all cached after the first
        // sync.
        assertTrue(LocalDataStore.getMessageInfo(app).getContent().length() > 50);
        assertEquals(1, LocalDataStore.getSplashAd(app).getIsad());
        assertNotNull(LocalDataStore.getUpgradeResponse(app));
        assertEquals(2, LocalDataStore.getOrderInfo(app).getPricetype());

        // within the intervals a second sync keeps the cache and still reports 2
        server.setPaidOrder(null, 3, 86400);
        List<Integer> posted = new ArrayList<>();
        // Records each msg.what posted by the sync so that the test can wait for the value 2.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> posted.add(msg.what));
        new OrderSyncTask(app, handler, true).start();
        waitFor(() -> posted.contains(2));
        // The cached pricetype stays 2 even though the server now offers 3.
        assertEquals(2, LocalDataStore.getOrderInfo(app).getPricetype());
    }

    @Test
    public void aCachedAdAndAQuickSyncOpenMainOnce() throws Exception {
        AppState.adCached = true;
        SplashActivity splash = startAfterPrivacy();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // After main has opened once, another 3.5 s of looper time starts nothing further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedSyncStillLeadsToTheMainScreen() throws Exception {
        // With no server the sync fails, yet main still opens and nothing is cached.
        server.stop();
        SplashActivity splash = startAfterPrivacy();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(LocalDataStore.getChannelInfo(app));
        assertNull(LocalDataStore.getOrderInfo(app));
    }

    @Test
    public void leftAndResumedWhileSyncingTheSplashStillOpensMainOnce() throws Exception {
        // a backend that takes the request and does not answer until the test lets it go
        ServerSocket held = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // The socket accepts connections into its backlog but never answers, so the sync stays
        // pending.
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + held.getLocalPort() + "/");
        SharedPreferencesUtils.StartReadYinsi(app);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // A full leave-and-return cycle while syncing must not open main early or more than once.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Closing the socket ends the pending request, and only then does the splash open main.
        held.close();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void beautyAlreadyOnSyncsInTheBackgroundAndLeaves() throws Exception {
        // With the running flag already set, the splash moves its task to the back and finishes
        // without opening a screen. The sync still caches channel info in the background.
        SharedPreferencesUtils.SetRunning(app, true);
        SplashActivity splash = startAfterPrivacy();

        assertTrue(splash.isFinishing());
        assertTrue(shadowOf(splash).isTaskMovedToBack());
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitFor(() -> LocalDataStore.getChannelInfo(app) != null);
    }
}

package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ProcessInfo;
import unnamed.R;
import unnamed.ServiceProxy;
import unnamed.XorStringUtils;

/** The clone screen: install into the sandbox, update, launch, errors, notification prompt; repair. */
@RunWith(RobolectricTestRunner.class)
public class DoubleOpenActivityTest {
    static final String PKG = "com.example.messenger";
    // the host's own ABI, so the clone needs no APK of the other ABI
    static final String ABI = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "arm64-v8a" : "armeabi-v7a";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        app = RuntimeEnvironment.getApplication();
        storeOrder(0);
    }

    @After
    public void tearDown() {
        DoubleOpenActivity.hostPackage = "";
        server.stop();
    }

    /** The paid order the main screen's gate lets through (lifetime VIP); ispop asks for the notification prompt. */
    private void storeOrder(int ispop) {
        OrderInfoResponse order = new OrderInfoResponse();
        order.setPricetype(1);
        order.setIspop(ispop);
        LocalDataStore.saveOrderInfo(app, order);
    }

    private String apk() throws Exception {
        File f = tmp.newFile();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            z.putNextEntry(new ZipEntry("lib/" + ABI + "/libapp.so"));
            z.write(1);
            z.closeEntry();
        }
        return f.getAbsolutePath();
    }

    /** Installs (or replaces) an app on the phone; a launchable one has a launcher activity. */
    private void onPhone(String pkg, String sourceDir, int version, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = sourceDir;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the clone screen and waits until it has launched the clone (or shown an error). */
    private DoubleOpenActivity visit() throws InterruptedException {
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        waitFor(() -> activity.isFinishing() || activity.findViewById(R.id.txtKefu).getVisibility() == View.VISIBLE);
        return activity;
    }

    private Intent launched() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(new ComponentName(PKG, PKG + ".Main"), intent.getComponent());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void installsTheCloneThenUpdatesItOrJustLaunchesIt() throws Exception {
        DoubleOpenActivity.hostPackage = PKG; // the messenger: the default target
        String apk = apk();
        onPhone(PKG, apk, 5, true);

        // no clone yet: install (package, version, APK, ABI recorded), then launch through the host's context
        assertTrue(visit().isFinishing());
        launched();
        ProcessInfo clone = ServiceProxy.getInstance().getProcessInfo(PKG);
        assertEquals(PKG, clone.packageName);
        assertEquals(5, clone.minVersion);
        assertEquals(apk, clone.apkPath);
        assertEquals(ABI, clone.abi);

        // same version on the phone (moved to another APK): launch without installing
        String moved = apk();
        onPhone(PKG, moved, 5, true);
        assertTrue(visit().isFinishing());
        launched();
        assertEquals(apk, ServiceProxy.getInstance().getProcessInfo(PKG).apkPath);

        // the phone's app is newer than the clone: update, then launch
        onPhone(PKG, moved, 7, true);
        assertTrue(visit().isFinishing());
        launched();
        clone = ServiceProxy.getInstance().getProcessInfo(PKG);
        assertEquals(7, clone.minVersion);
        assertEquals(moved, clone.apkPath);
    }

    @Test
    public void failedInstallOrMissingLaunchIntentShowsTheErrorAndItsButtons() throws Exception {
        // the chosen app's APK cannot be read: the install fails and the app is not launched
        String broken = "com.example.broken";
        onPhone(broken, "", 5, true);
        CurrentAppStore.setCurrentApp(app, broken);
        DoubleOpenActivity activity = visit();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtMain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtBiantai).getVisibility());
        assertNull(ServiceProxy.getInstance().getProcessInfo(broken));
        assertNull(shadowOf(app).getNextStartedActivity());

        // installed, but the app has no launch intent
        onPhone(PKG, "/data/app/" + PKG + "/base.apk", 3, false);
        CurrentAppStore.setCurrentApp(app, PKG);
        activity = visit();
        assertFalse(activity.isFinishing());
        assertNotNull(ServiceProxy.getInstance().getProcessInfo(PKG));
        assertNull(shadowOf(app).getNextStartedActivity());

        // customer service opens from the host's context; exit closes the screen
        activity.findViewById(R.id.txtKefu).performClick();
        Intent kefu = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), kefu.getComponent().getClassName());
        assertTrue((kefu.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        activity.findViewById(R.id.txtBiantai).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPromptShowsWhenTheOrderAsksForIt() throws Exception {
        onPhone(PKG, "/data/app/" + PKG + "/base.apk", 5, true);
        CurrentAppStore.setCurrentApp(app, PKG);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        // the order does not ask: no prompt, the clone starts
        assertTrue(visit().isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launched();

        // the order asks: the prompt waits for an answer before the clone starts
        storeOrder(1);
        DoubleOpenActivity activity = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        launched();
    }

    @Test
    public void repairRemovesTheCloneSoTheNextVisitInstallsItAgain() throws Exception {
        DoubleOpenActivity.hostPackage = PKG;
        onPhone(PKG, apk(), 5, true);
        visit();
        assertNotNull(ServiceProxy.getInstance().getProcessInfo(PKG));

        assertTrue(XorStringUtils.resetApp(app, DoubleOpenActivity.hostPackage));
        assertNull(ServiceProxy.getInstance().getProcessInfo(PKG));

        assertTrue(visit().isFinishing());
        assertNotNull(ServiceProxy.getInstance().getProcessInfo(PKG));
    }
}

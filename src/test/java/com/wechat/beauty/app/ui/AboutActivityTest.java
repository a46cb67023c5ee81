/*
 * Checks the about screen against a local backend: the app name and version, the two page links,
 * and, when signed in, logout and account deletion. setUp starts a fresh server on a free port,
 * points BeautyApi at it and marks AppState as logged out, so each test starts signed out. signIn
 * requests a code, reads back the code the server issued, logs in and saves the result through
 * LocalDataStore. The signed-in tests then find the account buttons on the screen and use them.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.WebViewActivity;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppResources;
import unnamed.AppResources.ViewIds;
import unnamed.AppState;

/** The about screen: name, version, the two pages, and (signed in) logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * One fixed phone number ties together the issued code, the saved account and the server's
     * account check.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // These flags are static, so they are reset here, or a sign-in in one test would carry
        // into the next.
        AppState.loggedIn = AppState.isLoggedIn = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in at the backend as the login screen's thread does and keeps the answer. */
    private void signIn() throws Exception {
        // The calls block on the network, so they run on their own thread while the test waits up
        // to 10 s in join.
        Thread thread = new Thread(() -> {
            BeautyApi.requestLoginCode(PHONE);
            // The code is read back from the server, so the login uses exactly the code it handed
            // out for this phone.
            LocalDataStore.saveAccountResult(app, BeautyApi.login(PHONE, server.getIssuedCode(PHONE)));
        });
        thread.start();
        thread.join(10000);
        // join also returns after 10 s if the thread is still running, so this assertion is what
        // fails when the sign-in did not complete.
        assertTrue(LocalDataStore.getAccountResult(app).isAlive());
    }

    @Test
    public void showsNameAndVersionAndOpensThePages() {
        // Device info is collected first so that DeviceInfo.versionName is filled before the
        // screen shows the version.
        DeviceInfo.collectDeviceInfo(app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals(app.getString(AppResources.StringIds.app_name), ((TextView) about.findViewById(ViewIds.tv_about_name)).getText().toString());
        assertEquals(DeviceInfo.versionName, ((TextView) about.findViewById(ViewIds.tv_about_version)).getText().toString());
        // Signed out, both account buttons are hidden.
        assertEquals(View.GONE, about.findViewById(ViewIds.btnExitLogin).getVisibility());
        assertEquals(View.GONE, about.findViewById(ViewIds.btnLogoff).getVisibility());
        // Each link must start the web view activity. getNextStartedActivity removes the intent it
        // returns, so the second round checks only its own click.
        for (int link : new int[] {ViewIds.user_agreement, ViewIds.user_yinsi}) {
            about.findViewById(link).performClick();
            assertEquals(WebViewActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutClearsTheCredentials() throws Exception {
        signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(ViewIds.btnExitLogin).performClick();

        assertTrue(about.isFinishing());
        // Logout finishes with result code 10007, while the server keeps the account, so logout
        // drops only the local credentials.
        assertEquals(10007, shadowOf(about).getResultCode());
        assertFalse(LocalDataStore.getAccountResult(app).isAlive());
        assertTrue(server.hasAccount(PHONE));
    }

    @Test
    public void accountDeletionAsksTheBackendThenClearsAndCloses() throws Exception {
        signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(ViewIds.btnLogoff).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both buttons are looked up on the same decor view, so the confirmation changes its
        // content within one dialog.
        dialog.findViewById(ViewIds.btn_ok2).performClick(); // step 0: confirm
        dialog.findViewById(ViewIds.btn_ok1).performClick(); // step 1: delete
        // Deletion answers asynchronously, so the loop sleeps 50 ms and idles the main looper up
        // to 200 times, about 10 s, until the screen is finishing.
        for (int i = 0; i < 200 && !about.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(about.isFinishing());
        assertEquals(10007, shadowOf(about).getResultCode());
        // Unlike logout, deletion also removes the account at the server.
        assertFalse(server.hasAccount(PHONE));
        assertFalse(LocalDataStore.getAccountResult(app).isAlive());
    }
}

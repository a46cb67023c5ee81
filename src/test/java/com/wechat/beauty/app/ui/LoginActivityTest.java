/*
 * Drives the sign-in screen under Robolectric against a BackendServer that each test starts on a
 * free loopback port, with its address passed through a BeautyApi system property before the
 * activity is built. The tests type into the phone and code fields and click the buttons. They
 * then poll with waitFor, which sleeps and drains the main looper so that answers posted from
 * network threads reach the views. Afterwards they read the server's issued codes and accounts
 * back to check what the screen really sent. The agreement tick (btnSelectXieyi) decides whether
 * either request is made at all.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.WebViewActivity;
import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.AppResources;
import unnamed.AppResources.ViewIds;
import unnamed.AppState;

/** Sign-in by SMS code against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * One number serves both the typed input and the server lookups, so getIssuedCode and
     * hasAccount look up the same key the screen sent.
     */
    private static final String PHONE = "13800000000";
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Port 0 lets the server pick any free port; the returned number is the one the URL must
        // name.
        int port = server.start(0);
        // Set before buildActivity so that any request the screen makes goes to this test's
        // server.
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // Both static login flags are cleared so that the later check on AppState.loggedIn can
        // only pass through this test's own sign-in.
        AppState.loggedIn = AppState.isLoggedIn = false;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s in all. On timeout it returns without
     * failing, so each caller asserts the condition itself afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Robolectric's main looper stays paused, so callbacks posted from the request threads
            // only run when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Types the phone and asks for a code (the tick is set); returns once the countdown runs. */
    private String requestCode(String phone) throws InterruptedException {
        view(ViewIds.login_name_text).setText(phone);
        view(ViewIds.login_getcode).performClick();
        // String.matches needs the whole text to be digits, so a countdown value such as "59" ends
        // the wait while a word label does not.
        waitFor(() -> view(ViewIds.login_getcode).getText().toString().matches("\\d+"));
        // Null when the server issued no code for this number.
        return server.getIssuedCode(phone);
    }

    @Test
    public void withoutTheTickBothButtonsRefuseAndTheLinksOpenTheWebPage() throws Exception {
        view(ViewIds.login_name_text).setText(PHONE);
        view(ViewIds.login_getcode).performClick();
        assertEquals(View.VISIBLE, view(ViewIds.login_message).getVisibility());
        // Hidden by hand so that the next assertion proves the login button showed the message
        // again, rather than it staying visible from the code button.
        view(ViewIds.login_message).setVisibility(View.INVISIBLE);
        view(ViewIds.login_btn).performClick();
        assertEquals(View.VISIBLE, view(ViewIds.login_message).getVisibility());
        // Gives a stray request time to reach the server before the check that none was issued.
        Thread.sleep(300);
        assertNull(server.getIssuedCode(PHONE));
        assertTrue(view(ViewIds.login_getcode).isEnabled());

        String appName = activity.getString(AppResources.StringIds.app_name);
        // Both agreement links must open the same web screen.
        for (int link : new int[] {ViewIds.tvXieyi, ViewIds.tvYinsi}) {
            activity.findViewById(link).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("").endsWith(unnamed.NameConverter.convert(appName)));
        }
    }

    @Test
    public void theCodeFromTheBackendSignsInAndIsSaved() throws Exception {
        activity.findViewById(ViewIds.btnSelectXieyi).performClick();
        String code = requestCode(PHONE);
        assertNotNull(code);
        // The code button stays disabled while its countdown runs.
        assertFalse(view(ViewIds.login_getcode).isEnabled());

        view(ViewIds.login_password_text).setText(code);
        view(ViewIds.login_btn).performClick();
        // Sign-in answers on another thread, so this waits until the screen finishes itself.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(10004, shadowOf(activity).getResultCode());
        LoginResponse saved = LocalDataStore.getAccountResult(activity);
        assertTrue(saved.isAlive());
        assertEquals(PHONE, saved.getUsername());
        assertTrue(AppState.loggedIn);
        assertTrue(server.hasAccount(PHONE));
        // The code button is usable again once sign-in has finished.
        assertTrue(view(ViewIds.login_getcode).isEnabled());
    }

    @Test
    public void aRefusedCodeRequestAndAWrongCodeShowTheError() throws Exception {
        activity.findViewById(ViewIds.btnSelectXieyi).performClick();
        view(ViewIds.login_getcode).performClick(); // no phone: the backend refuses
        waitFor(() -> view(ViewIds.login_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(ViewIds.login_message).getVisibility());
        assertTrue(view(ViewIds.login_getcode).isEnabled());

        String code = requestCode(PHONE);
        // Always sends a code that differs from the issued one. If the server issued "000000",
        // "111111" is typed; for any other code, "000000" is typed.
        view(ViewIds.login_password_text).setText("000000".equals(code) ? "111111" : "000000");
        view(ViewIds.login_btn).performClick();
        waitFor(() -> view(ViewIds.login_message).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, view(ViewIds.login_message).getVisibility());
        assertTrue(view(ViewIds.login_btn).isEnabled());
        assertFalse(activity.isFinishing());
        // A refused code leaves nothing stored on either side: no local account and no server
        // account.
        assertNull(LocalDataStore.getAccountResult(activity));
        assertFalse(server.hasAccount(PHONE));
    }
}

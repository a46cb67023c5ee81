/*
 * Checks the feedback screen against a local backend. A submit stores contact and text on the
 * server and shows an alert, while a second submit within the wait is refused with a countdown
 * message and sends nothing. setUp starts a fresh server, points BeautyApi at it, clears the
 * static last-submit time by reflection and only then builds the screen, so the throttle starts
 * clear and requests go to this test's server. submit fills both fields, clicks, and waits until a
 * newer dialog takes the place of the latest one.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.solrolor.lib.BeautyApi;
import com.solrolor.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppResources.ViewIds;

/** Feedback goes to the backend; a second one within 30 s is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendServer server;
    private FeedbackActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        int port = server.start(0);
        System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // With a last time of 0, the gap to the current time is far above 30 s, so the first
        // submit in each test goes through at once.
        Field last = FeedbackActivity.class.getDeclaredField("lastSubmitTime"); // kept across screens, not tests
        last.setAccessible(true);
        last.setLong(null, 0L);
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types contact and text, submits and waits for the answer's dialog. */
    private Dialog submit() throws InterruptedException {
        ((TextView) screen.findViewById(ViewIds.feedback_contact)).setText("me@example.invalid");
        ((TextView) screen.findViewById(ViewIds.help_feedback)).setText("hello there");
        // The dialog shown before the click, or null if there is none, is kept so the loop can
        // tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(ViewIds.submit_feedback).performClick();
        // The answer comes asynchronously, so the loop sleeps 50 ms and idles the main looper up
        // to 200 times, about 10 s, until a different dialog is the latest.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void submitsContactAndTextAndShowsSuccess() throws Exception {
        Dialog answer = submit();

        // "hello there" is 11 characters, so the length counter starts with 11.
        assertTrue(((TextView) screen.findViewById(ViewIds.text_length)).getText().toString().startsWith("11"));
        assertEquals(1, server.getFeedbacks().size());
        assertEquals("me@example.invalid", server.getFeedbacks().get(0).get("contactinfo").getAsString());
        assertEquals("hello there", server.getFeedbacks().get(0).get("content").getAsString());
        assertTrue(answer instanceof AlertDialog && answer.isShowing());
        // The submit button is enabled again once the answer is shown.
        assertTrue(screen.findViewById(ViewIds.submit_feedback).isEnabled());
    }

    @Test
    public void aSecondSubmitWithin30SecondsWaits() throws Exception {
        Dialog success = submit();
        screen.findViewById(ViewIds.submit_feedback).performClick();
        // A fixed 300 ms wait, then idling, gives the screen time to show whatever dialog the
        // second click produces.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(success, wait);
        // The second click comes right after the first submit, so the remaining wait reads 30 or
        // 29 seconds depending on elapsed time and rounding.
        assertTrue(shadowOf(wait).getMessage().toString().matches("(29|30).*"));
        // The server still holds one feedback, so the refused submit never reached it.
        assertEquals(1, server.getFeedbacks().size());
    }
}

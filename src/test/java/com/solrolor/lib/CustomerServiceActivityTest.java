/*
 * Starts CustomerServiceActivity and checks that it opens the Meiqia chat screen, passes
 * DeviceInfo.uuid as the customized id, and finishes itself.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void opensTheChatScreenAndFinishes() {
        // Device info is collected first so that DeviceInfo.uuid holds the value the activity is
        // expected to pass on.
        DeviceInfo.collectDeviceInfo(RuntimeEnvironment.getApplication());
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();

        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The expected component comes from MQIntentBuilder itself, so the test follows whatever
        // screen the SDK targets.
        assertEquals(new MQIntentBuilder(screen).build().getComponent(), chat.getComponent());
        assertEquals(DeviceInfo.uuid, chat.getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
        assertTrue(screen.isFinishing());
    }
}

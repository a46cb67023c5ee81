/*
 * Uses Robolectric to check two things about the refund screen: once it is set up, its text view
 * is visible, and clicking the view with id payback2 finishes the activity.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Test
    public void showsItsTextAndGoesBack() {
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class).setup().get();

        assertEquals(View.VISIBLE, ((TextView) screen.findViewById(R.id.refundtext)).getVisibility());
        // performClick runs the listener on the test thread, so isFinishing can be asserted right
        // after without idling the looper.
        screen.findViewById(R.id.payback2).performClick();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Shows a FloatingPanel on a bare activity and clicks the first view inside the panel's first
 * child, which hides the panel and opens a dialog. Cancelling that dialog and running the main
 * looper must make the panel visible again.
 */
package com.welnovo.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FloatingPanelTest {

    @Test
    public void thePanelComesBackWhenItsDialogIsCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FloatingPanel().show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is taken as the last child of the content view, so show has to add it last.
        ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        ShadowDialog.getLatestDialog().cancel(); // the Back key, or a touch outside
        // The check follows a looper idle, so anything the cancel posted has already run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}

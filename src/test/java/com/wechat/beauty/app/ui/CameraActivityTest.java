/*
 * Checks the camera screen's opening dialog, plus the demo and open screens. The camera screen
 * shows a dialog as soon as it is set up, and that dialog's filter button replaces it with the
 * beauty panel. The new panel is found by idling the main looper and taking the latest dialog. The
 * demo screen opens the panel directly, and the open screen is only checked to stay open with one
 * content child.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppResources;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Idling first lets a dialog that was shown or dismissed from a posted task settle before the
     * latest dialog is read.
     */
    private static Dialog top() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static View find(Dialog d, int id) {
        return d.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void cameraScreenOpensWithCameraDialogWhoseFilterButtonOpensThePanel() {
        Robolectric.buildActivity(CameraActivity.class).setup();
        Dialog camera = top();
        assertTrue(camera.isShowing());
        for (int id : new int[]{R.id.ic_flip, AppResources.ViewIds.ic_photo, R.id.ic_filter}) {
            assertEquals(View.VISIBLE, find(camera, id).getVisibility());
        }
        // flip and photo have empty handlers in the first commit: the dialog stays
        find(camera, R.id.ic_flip).performClick();
        find(camera, AppResources.ViewIds.ic_photo).performClick();
        assertTrue(camera.isShowing());

        find(camera, R.id.ic_filter).performClick();
        Dialog panel = top();
        // The panel must be a new dialog, and the camera dialog must no longer be showing.
        assertNotSame(camera, panel);
        assertFalse(camera.isShowing());
        assertTrue(panel.isShowing());
        assertNotNull(find(panel, AppResources.ViewIds.filter_recycler));
    }

    @Test
    public void demoShowsTheBeautyPanelAndOpenWechatShowsItsLayout() {
        Robolectric.buildActivity(DemoActivity.class).setup();
        Dialog panel = top();
        assertTrue(panel.isShowing());
        assertNotNull(find(panel, AppResources.ViewIds.barLvjing));

        Activity open = Robolectric.buildActivity(OpenWechatActivity.class).setup().get();
        assertFalse(open.isFinishing());
        // android.R.id.content is the frame that setContentView fills, so one child means the
        // screen set exactly one layout.
        assertEquals(1, ((ViewGroup) open.findViewById(android.R.id.content)).getChildCount());
    }
}

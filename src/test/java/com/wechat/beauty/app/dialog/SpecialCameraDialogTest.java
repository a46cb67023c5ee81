/*
 * Exercises the camera screen's beauty panel through its real views. It opens the panel by tapping
 * the filter button on the camera dialog, switches tabs, taps list items, moves the slider with
 * key presses, and reads back what landed in shared preferences. Taps always idle the main looper,
 * and top() returns the newest dialog, so dialogs swapped in by a click are the ones inspected.
 * RecyclerView and ViewPager children exist only after measure and layout, so helpers force a
 * layout at fixed sizes before touching items. The second test builds a new camera screen to check
 * that each stored value comes back.
 */
package com.wechat.beauty.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.wechat.beauty.app.ui.CameraActivity;
import com.wechat.beauty.app.ui.SettingActivity;
import com.wechat.beauty.app.ui.VipRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppResources;
import unnamed.R;
import unnamed.BeautyRenderer;

@RunWith(RobolectricTestRunner.class)
public class SpecialCameraDialogTest {
    /**
     * Assigned anew by each openPanel call and used by stored and the started-activity checks; it
     * is null until openPanel has run.
     */
    private CameraActivity activity;

    /** Opens the camera screen and taps its filter button: the panel, as the app opens it. */
    private Dialog openPanel() {
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        tap(top(), R.id.ic_filter);
        return top();
    }

    private static Dialog top() {
        // Idling first lets dialogs shown or dismissed by the last click settle, so
        // getLatestDialog returns the one now on top.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static View find(Dialog d, int id) {
        return d.getWindow().getDecorView().findViewById(id);
    }

    private static void tap(Dialog d, int id) {
        find(d, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layout(Dialog d) {
        View decor = d.getWindow().getDecorView();
        // Measuring at exactly 1080 wide and at most 1920 high, then laying out at the measured
        // height, gives the ViewPager a size so that it creates its page children.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
    }

    private static RecyclerView list(Dialog d) {
        return (RecyclerView) find(d, AppResources.ViewIds.filter_recycler);
    }

    private static View item(Dialog d, int position) {
        RecyclerView rv = list(d);
        // A wide fixed viewport makes the row bind every position used here, up to 5.
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // which would throw on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 200);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapItem(Dialog d, int position) {
        item(d, position).findViewById(AppResources.ViewIds.id_index_gallery_item_image).performClick();
    }

    private static SeekBar slider(Dialog d) {
        return (SeekBar) find(d, AppResources.ViewIds.barLvjing);
    }

    /** Moves the slider by steps of the keyboard increment (5), as a user does. */
    private static int slide(Dialog d, int steps) {
        SeekBar bar = slider(d);
        // Each DPAD_RIGHT press goes through SeekBar's own key handling, which reports the change
        // as coming from the user, so the panel's listener reacts as it would to a finger. With
        // the increment of 5, two presses from 50 end at 60.
        for (int i = 0; i < steps; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // Returning the final progress lets callers compare it with stored and displayed values
        // without knowing where the slider started.
        return bar.getProgress();
    }

    private static GridView effectPage(Dialog d) {
        layout(d);
        // After layout, the pager's first child is the effect grid; the pager is checked to hold
        // one page.
        return (GridView) ((ViewPager) find(d, AppResources.ViewIds.vp_details_top)).getChildAt(0);
    }

    private int stored(String key) {
        // -99 is returned when the key is absent, so a missing write shows up as -99 rather than a
        // plausible 0. The cast also requires the value to be stored as an int.
        return (Integer) SharedPreferencesUtils.getParam(activity, key, -99);
    }

    @Test
    public void panelShowsTabsSliderPresetsEffectGridAndButtons() {
        Dialog panel = openPanel();
        // opens on the face-shape tab: the preset row (layout2) with the four presets
        assertEquals(12, list(panel).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, find(panel, AppResources.ViewIds.layout2).getVisibility());
        assertEquals(View.VISIBLE, find(panel, AppResources.ViewIds.ic_zr).getVisibility());

        tap(panel, AppResources.ViewIds.filter);
        // The filter list must have one row per renderer filter name, which keeps list positions
        // and filter indices in step.
        assertEquals(BeautyRenderer.FILTER_NAMES.length, list(panel).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, find(panel, AppResources.ViewIds.layout1).getVisibility());
        // The starting progress depends on stored state, so the check is relative: one press adds
        // exactly 5 and the progress label shows the same number.
        int before = slider(panel).getProgress();
        assertEquals(before + 5, slide(panel, 1));
        assertEquals(String.valueOf(before + 5), ((TextView) find(panel, AppResources.ViewIds.progress)).getText().toString());

        tap(panel, AppResources.ViewIds.skin_beauty);
        assertEquals(5, list(panel).getAdapter().getItemCount());

        tap(panel, AppResources.ViewIds.special);
        assertEquals(View.GONE, find(panel, AppResources.ViewIds.no_special_layout).getVisibility());
        assertEquals(View.VISIBLE, find(panel, AppResources.ViewIds.special_layout).getVisibility());
        assertEquals(1, ((ViewPager) find(panel, AppResources.ViewIds.vp_details_top)).getAdapter().getCount());
        assertEquals(2, effectPage(panel).getAdapter().getCount());

        tap(panel, AppResources.ViewIds.go_vip);
        // getNextStartedActivity consumes the intent, so the next check sees the settings screen
        // start and not the recharge one again.
        assertEquals(VipRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(panel, AppResources.ViewIds.go_set);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // photo: the panel gives way to the photo dialog, whose back button returns to the camera dialog
        tap(panel, AppResources.ViewIds.ic_photo);
        Dialog photo = top();
        // The photo button dismisses the panel, and top() then yields the photo dialog, recognised
        // by its save button.
        assertFalse(panel.isShowing());
        assertNotNull(find(photo, R.id.save));
        tap(photo, R.id.fulic_ic_back);
        // Back from the photo dialog shows a camera dialog again, whose filter button opens the
        // panel a second time.
        Dialog camera = top();
        assertFalse(photo.isShowing());
        tap(camera, R.id.ic_filter);
        Dialog again = top();
        tap(again, AppResources.ViewIds.go_close);
        assertFalse(again.isShowing());
        // Closing the panel dismisses only the dialog; the camera activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachChoiceIsStoredUnderTheRenderersKeyAndShownOnReopen() {
        Dialog panel = openPanel();
        // preset (face-shape tab's first row): 默认/女神/网红/自然 -> face_shape 0..3
        tap(panel, AppResources.ViewIds.ic_ns);
        // The second preset stores 1 under newfaceshape.
        assertEquals(1, stored("newfaceshape"));
        // face-shape parameter 5 = eye_enlarging = newsuperbigeye4ex
        tapItem(panel, 5);
        // Two presses move the slider by 10, and whatever value results must be the one stored
        // under the selected item's key.
        int shape = slide(panel, 2);
        assertEquals(shape, stored("newsuperbigeye4ex"));

        tap(panel, AppResources.ViewIds.filter);
        // Position 3 picks the fourth filter, and its position is stored unchanged as the filter
        // type.
        tapItem(panel, 3);
        assertEquals(3, stored("newfiltertypeex"));
        int intensity = slide(panel, 2);
        assertEquals(intensity, stored("newfiltervalueex"));

        tap(panel, AppResources.ViewIds.skin_beauty);
        tapItem(panel, 2);
        int red = slide(panel, 3);
        assertEquals(red, stored("newnewbeautydata3ex"));

        tap(panel, AppResources.ViewIds.special);
        GridView page = effectPage(panel);
        // Clicking grid position 1 with id 1 selects the second effect, which is stored as 1.
        page.performItemClick(page.getChildAt(1), 1, 1);
        assertEquals(1, stored("newspecialtypeex"));
        // The next openPanel builds a new camera activity and panel, so every value checked after
        // it can only come back from preferences.
        tap(panel, AppResources.ViewIds.go_close);

        // opened again: the filter tab marks the stored filter and its slider shows the stored intensity
        Dialog reopened = openPanel();
        tap(reopened, AppResources.ViewIds.filter);
        TextView title = item(reopened, 3).findViewById(AppResources.ViewIds.textView);
        // The stored filter is marked by drawing its title in the seekbar color.
        assertEquals(activity.getResources().getColor(AppResources.ColorIds.seekbar), title.getCurrentTextColor());
        assertEquals(intensity, slider(reopened).getProgress());
        assertEquals(String.valueOf(intensity), ((TextView) find(reopened, AppResources.ViewIds.progress)).getText().toString());
        tap(reopened, AppResources.ViewIds.skin_beauty);
        tapItem(reopened, 2);
        assertEquals(red, slider(reopened).getProgress());
        // The face-shape tab is reached through beauty_type, and its item 5 must restore the value
        // slid to earlier.
        tap(reopened, AppResources.ViewIds.beauty_type);
        tapItem(reopened, 5);
        assertEquals(shape, slider(reopened).getProgress());
        assertTrue(reopened.isShowing());
    }
}

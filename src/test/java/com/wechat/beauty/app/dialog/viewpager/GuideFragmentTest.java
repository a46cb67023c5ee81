/*
 * Checks that a guide page fragment shows its page in a bare host activity and still shows it
 * after the activity is recreated. Host is a minimal FragmentActivity whose only content is a
 * FrameLayout with a fixed id. The fragment is added into that container by id, and after
 * recreation the fragment manager puts it back into the container with the same id. The page label
 * carries bold tags, and the shown text must hold only the words.
 */
package com.wechat.beauty.app.dialog.viewpager;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import unnamed.AppResources;
import unnamed.InstalledAppInfo;

@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {
    /**
     * Every Host instance gives its container this same id, which is what lets the restored
     * fragment find a container after recreate.
     */
    private static final int CONTAINER = 0x7f0affff;

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    @Test
    public void aGuidePageShowsInItsContainerAndAgainAfterTheScreenIsRecreated() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        InstalledAppInfo page = new InstalledAppInfo();
        page.setAppName("Beauty");
        page.setLabel("on <b>calls</b>");
        GuideFragment fragment = GuideFragment.newInstance(0);
        fragment.setActivity(controller.get());
        fragment.setPages(Collections.singletonList(page));
        controller.get().getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        assertEquals("Beauty", ((TextView) controller.get().findViewById(AppResources.ViewIds.simpleTitleView)).getText().toString());

        // recreate destroys the activity and builds a new one. The checks below pass only if the
        // restored fragment can show the page without setActivity or setPages being called again.
        controller.recreate();
        assertEquals("Beauty", ((TextView) controller.get().findViewById(AppResources.ViewIds.simpleTitleView)).getText().toString());
        assertEquals("on calls", ((TextView) controller.get().findViewById(AppResources.ViewIds.info)).getText().toString());
    }
}

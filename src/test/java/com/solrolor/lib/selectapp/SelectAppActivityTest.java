/*
 * Checks the app chooser and the clone screen together. It installs packages into Robolectric's
 * package manager, opens the chooser and clicks the single listed app, then checks that the clone
 * screen finishes and launches that package. The chosen package passes between the two screens
 * through CurrentAppStore, so the chooser click must happen before the clone screen is built.
 */
package com.solrolor.lib.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.solrolor.lib.DoubleOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class SelectAppActivityTest {

    /**
     * Registers a package with the shadow package manager. Only when launchable is true does it
     * also add an activity named pkg + ".Main" with a MAIN/LAUNCHER filter; the test's one-row
     * assertion shows that this filter is what gets a package listed.
     */
    private static void onPhone(Application app, String pkg, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Each package gets its own APK path under /data/app.
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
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

    @Test
    public void listsLaunchableAppsAndTheChosenOneIsCloned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onPhone(app, "com.example.messenger", true);
        onPhone(app, "com.example.service", false);

        // neither this app nor one without a launcher activity is listed
        SelectAppActivity chooser = Robolectric.buildActivity(SelectAppActivity.class).setup().get();
        LinearLayout list = chooser.findViewById(R.id.select_app_list);
        // Two packages were installed but only the launchable one gives a row: the service package
        // has no launcher filter, and the test app itself is not listed.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        // The same click both finishes the chooser and stores the chosen package, which the clone
        // screen built next depends on.
        assertEquals("com.example.messenger", CurrentAppStore.getCurrentApp(app));

        // the clone screen clones and starts the chosen app
        DoubleOpenActivity clone = Robolectric.buildActivity(DoubleOpenActivity.class).setup().get();
        // The clone screen finishes some time after setup, so the loop sleeps 50 ms and idles the
        // main looper up to 200 times, about 10 s, until it is finishing.
        for (int i = 0; i < 200 && !clone.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(clone.isFinishing());
        // getNextStartedActivity removes and returns the launch intent recorded on the
        // application. Its package must be the one picked in the chooser.
        assertEquals("com.example.messenger", shadowOf(app).getNextStartedActivity().getPackage());
    }
}

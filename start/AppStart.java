/*
 * Drives the app under Robolectric as a scripted user: start() prepares the backend, permissions
 * and extra packages, opens the first screen, then runs each step through perform, settle and
 * print. Activity controllers live on one stack whose top is the current screen; open pushes a new
 * one and pauses the one below, settle pops finished ones and resumes the one beneath, and restart
 * empties it. Dialog lookups go through dialog(), which only returns a showing dialog owned by the
 * top screen or by no activity, so find, print and the row step skip dialogs of screens further
 * down.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.lib.BeautyApi;
import com.solrolor.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The start: boots the app from its manifest on the Robolectric host, with the backend replacement on a loopback port
 * (-Dbackend=off leaves it stopped) and the apps of -Dapps=pkg,... installed on the phone,
 * opens the launcher (or the activity named by -Dactivity=...), then performs the steps of -Dsteps=... in order:
 * "tap:<view id name>" on the top dialog or the screen, "type:<view id name>=<text>", "swipe:<pager id name>" (to the
 * next page), "row:<n>" (the n-th row of the top dialog's list), "wait:<ms>", "back", "restart"; each acts on shown
 * views only.
 * After each step it prints the resumed activity, the showing dialog and each visible view's id name and text, and it
 * writes PNGs of the window and the top dialog to -Dpng=<path> (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    /**
     * Controllers of the open screens, newest on top; top() and dialog() read the current screen
     * from here.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        if (!"off".equals(System.getProperty("backend"))) {
            // Port 0 lets the server pick a free port, which is then written into the property the
            // API client reads its base URL from.
            int port = new BackendServer().start(0);
            System.setProperty(BeautyApi.URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        }
        // The user answers "allow" to each permission request the app makes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String pkg : System.getProperty("apps", "").split(",")) {
            if (!pkg.trim().isEmpty()) {
                install(pkg.trim());
            }
        }
        String name = System.getProperty("activity", "");
        // An empty -Dactivity means the app's first launcher activity.
        open(name.isEmpty() ? launcher() : new Intent().setClassName(RuntimeEnvironment.getApplication(), name));
        settle();
        print("start");
        String steps = System.getProperty("steps", "");
        // "@file" switches to reading steps from that file as they are written; the comma list
        // below is then skipped.
        if (steps.startsWith("@")) {
            follow(new File(steps.substring(1)));
        }
        for (String step : steps.isEmpty() || steps.startsWith("@") ? new String[0] : steps.split(",")) {
            step(step.trim());
        }
        String png = System.getProperty("png", "target/start.png");
        if (top() != null) {
            write(top().getWindow().getDecorView().getRootView(), png);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            // The regex swaps a trailing ".png", or appends when absent: "target/start.png"
            // becomes "target/start-dialog.png", "out" becomes "out-dialog.png".
            write(dialog.getWindow().getDecorView(), png.replaceFirst("(\\.png)?$", "-dialog.png"));
        }
    }

    private static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private void step(String step) {
        perform(step);
        settle();
        print(step);
    }

    /** Performs the steps written to the file, a line each, as they come, until a line "end" (10 minutes at most). */
    private void follow(File file) throws Exception {
        System.out.println("reading steps from " + file + ", a line each; \"end\" stops");
        // Count of lines already performed, kept across rereads so each line runs once even though
        // the whole file is read again every 250 ms.
        int done = 0;
        for (long until = System.currentTimeMillis() + 600_000; System.currentTimeMillis() < until; ) {
            java.util.List<String> lines = file.exists() ? java.nio.file.Files.readAllLines(file.toPath()) : new java.util.ArrayList<>();
            for (; done < lines.size(); done++) {
                String line = lines.get(done).trim();
                if (line.equals("end")) {
                    return;
                }
                if (!line.isEmpty()) {
                    step(line);
                }
            }
            idle(250);
        }
    }

    /** Puts a launchable app on the phone, as a user who has it installed (its APK: a small archive in a temp dir). */
    private static void install(String pkg) throws Exception {
        // The archive holds only an empty classes.dex entry; it just gives sourceDir a real file.
        File apk = File.createTempFile(pkg, ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher activity is named pkg + ".Main" and registered with a MAIN/LAUNCHER filter
        // so queries for launchable apps find it.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private void perform(String step) {
        if (step.startsWith("tap:")) {
            View view = find(step.substring(4));
            if (view == null) {
                System.out.println("!! no visible view " + step.substring(4));
            } else {
                view.performClick();
            }
        } else if (step.startsWith("type:")) {
            // Limit 2 keeps any further '=' in the text, so "type:name=a=b" sets "a=b"; without
            // '=' the field is cleared.
            String[] parts = step.substring(5).split("=", 2);
            View view = find(parts[0]);
            if (view instanceof TextView) {
                ((TextView) view).setText(parts.length > 1 ? parts[1] : "");
            } else {
                System.out.println("!! no text field " + parts[0]);
            }
        } else if (step.startsWith("swipe:")) {
            View view = find(step.substring(6));
            if (view instanceof ViewPager) {
                ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, false);
            } else {
                System.out.println("!! no visible pager " + step.substring(6));
            }
        } else if (step.startsWith("row:")) {
            int row = Integer.parseInt(step.substring(4));
            ListView list = dialog() instanceof AlertDialog ? ((AlertDialog) dialog()).getListView() : null;
            // ListView children only cover the visible rows, so the adapter position is shifted:
            // row 5 with first visible position 3 is child 2.
            View view = list == null ? null : list.getChildAt(row - list.getFirstVisiblePosition());
            if (view == null || !shown(view)) {
                System.out.println("!! no visible row " + row);
            } else {
                list.performItemClick(view, row, list.getItemIdAtPosition(row));
            }
        } else if (step.startsWith("wait:")) {
            idle(Long.parseLong(step.substring(5)));
        } else if (step.equals("restart")) {
            // closes every screen and opens the launcher again; what the app stored stays
            while (!stack.isEmpty()) {
                ActivityController<? extends Activity> controller = stack.pop();
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            // Forgets earlier dialogs so dialog() does not pick up one from a closed screen.
            ShadowDialog.reset();
            open(launcher());
        } else if (step.equals("back")) {
            // Down and up are both sent because the activity handles back on the key release.
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            System.out.println("!! unknown step " + step);
        }
    }

    private View find(String idName) {
        Dialog dialog = dialog();
        // The id name is looked up in the app's package first, then among framework ids such as
        // android:id/text1.
        for (String pkg : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "android"}) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", pkg);
            // The top dialog wins; the screen is searched when the dialog lacks the view or it is
            // hidden there.
            View view = id == 0 || dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
            if ((view == null || !shown(view)) && id != 0 && top() != null) {
                view = top().getWindow().getDecorView().findViewById(id);
            }
            if (view != null && shown(view)) {
                return view;
            }
        }
        return null;
    }

    /** Visible, and on the window: not on a pager's page off the screen. */
    private static boolean shown(View view) {
        // getGlobalVisibleRect returns false when no part of the view lies inside the window,
        // which rules out pages scrolled off the screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // A finishing screen is left alone, since settle pops and destroys it.
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            stack.push(controller);
            controller.setup();
        } catch (Throwable e) {
            System.out.println("!! could not open " + intent + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Lets the main looper, its delayed messages and background threads run, following the screens that open and close. */
    private void settle() {
        // At most 40 rounds of 250 simulated ms, about 10 s, so a screen that keeps opening others
        // cannot loop forever.
        for (int round = 0; round < 40; round++) {
            idle(250);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                // Another round is run so the new screen's own start-up work and launches are
                // handled too.
                continue;
            }
            if (next != null) { // handed to the system (a share, a web page, ...): what it carries
                // A chooser wraps the real intent in EXTRA_INTENT; that inner one is printed when
                // present.
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent shown = inner != null ? inner : next;
                System.out.println("to the system: " + shown + " text=\"" + shown.getStringExtra(Intent.EXTRA_TEXT) + "\"");
            }
            // Finished screens are unwound one by one, each time bringing the one below back
            // through restart and resume.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
        }
    }

    private void idle(long millis) {
        // Each pass sleeps 10 ms of real time so background threads can run, then advances the
        // looper clock 50 ms; idle(250) is 5 passes, 50 ms real.
        for (long done = 0; done < millis; done += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The showing dialog, unless it belongs to a screen behind the top one. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        // Dialogs often get a themed wrapper context; unwrapping finds the owning activity.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == top()) ? dialog : null;
    }

    private void print(String step) {
        System.out.println("== after " + step);
        System.out.println("activity: " + (top() == null ? "none (app closed)" : top().getClass().getName()));
        Dialog dialog = dialog();
        System.out.println("dialog: " + (dialog == null ? "none" : dialog.getClass().getName()));
        // Reset after printing so the same toast is not reported after the next step.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
            ShadowToast.reset();
        }
        if (dialog != null) {
            views(dialog.getWindow().getDecorView(), "  ");
        }
        if (top() != null) {
            views(top().getWindow().getDecorView(), "  ");
        }
    }

    private static void views(View view, String indent) {
        // A gone or invisible view hides its whole subtree, so the children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // An id with no resource entry, such as one set in code, is shown by number.
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Framework resource ids have package byte 0x01 in the top 8 bits; those are printed only
        // when they carry text.
        boolean framework = view.getId() > 0 && (view.getId() >>> 24) == 0x01;
        if (!text.isEmpty() || (!id.isEmpty() && !framework)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " id=" + id)
                    + (text.isEmpty() ? "" : " text=\"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), indent);
            }
        }
    }

    private static void write(View view, String path) throws Exception {
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1x1
        // image.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}

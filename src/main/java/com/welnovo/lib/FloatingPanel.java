/*
 * Builds an overlay on top of an Activity: a semi-transparent blue vertical strip, right-aligned
 * and vertically centred, that holds one red text button. show adds the overlay to the activity's
 * content itself, while createView returns the root for the caller to place. Both read the screen
 * density first, because buildViews scales padding by it. Tapping the button hides the overlay and
 * opens an AlertDialog; its positive button, negative button and cancel each make the overlay
 * visible again. The static helpers either XOR-decode a string from its end with two alternating
 * keys or return String.valueOf of their argument.
 */
package com.welnovo.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.ConfigKeys;
import com.wechat.beauty.app.dialog.AdDialog;
import com.solrolor.lib.DecodeTask;

import unnamed.ActivityRecord;
import unnamed.ByteTransform;
import unnamed.Mapper2;
import unnamed.PackageStorage;
import unnamed.SplashAdSelector;
import unnamed.StringDecoder;

/**
 * <pre>
 *     desc   : Floating Panel
 * </pre>
 */

@SuppressWarnings("unused")
public class FloatingPanel {

    /**
     * The host activity, set by show or createView; it serves as the Context for every view and
     * for the dialog.
     */
    private Activity activity;
    private RelativeLayout rootLayout;

    private SetupViewRelativeLayout overlayLayout;
    private RelativeLayout.LayoutParams rootParams;

    /**
     * Screen density of the default display, used to turn dp into pixels: 4 dp of padding becomes
     * 12 px at density 3.0.
     */
    private float density;

    private boolean attached = false;

    /**
     * Must run before any view is built, because buildViews relies on the activity, density and
     * rootLayout set here. Calling it twice adds a second overlay over the first.
     */
    public void show(Activity activity) {
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        density = displayMetrics.density;
        attached = true;
        rootLayout = new RelativeLayout(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // addContentView layers the full-screen root over the activity's existing content rather
        // than replacing it.
        this.activity.addContentView(rootLayout, params);
        buildViews();
    }

    /**
     * Same setup as show, but the root is returned without being added, so the caller decides
     * where it goes and with which layout params.
     */
    public View createView(Activity activity) {
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        density = displayMetrics.density;
        attached = true;
        rootLayout = new RelativeLayout(this.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        buildViews();
        return rootLayout;
    }


    private void buildViews() {
        overlayLayout = new SetupViewRelativeLayout(this.activity,rootLayout);

        LinearLayout frame = new LinearLayout(activity);
        frame.setOrientation(LinearLayout.VERTICAL);
        RoundedDrawable frameDrawable = new RoundedDrawable(activity);
        frameDrawable.setColor(Color.BLUE);
        frameDrawable.setCornerRadii(new float[] { 4, 0, 0, 4 });
        frame.setBackgroundDrawable(frameDrawable);
        // 0.6 * 255 truncates to 153, so the blue background is about 60% opaque.
        frame.getBackground().setAlpha((int) (0.6 * 255));
        // This single 4 dp value pads the strip at top and bottom and the button on all four
        // sides.
        int padding = (int) (4 * density);
        frame.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the strip to the right edge, centred vertically within the full-screen root.
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        frameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(frame, frameParams);

        TextView actionButton = new TextView(activity);
        // The label is the result of four string decoders, applied from the innermost call
        // outward.
        actionButton.setText(SplashAdSelector.decodeStringA(Mapper2.decodeStringD(ByteTransform.decodeStringC(ActivityRecord.decodeStringB("")))));
        actionButton.setTextColor(Color.RED);
        actionButton.setSingleLine();
        actionButton.setTextSize(18.0f);
        actionButton.setPadding(padding, padding, padding, padding);
        frame.addView(actionButton);
        rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The whole overlay stays hidden while the dialog is up; each way out of the
                // dialog below sets it back to VISIBLE.
                rootLayout.setVisibility(View.GONE);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);//创建这个Build用来创建Dialog
                // The title and the positive button go through the same decoder chain, so they
                // show the same text.
                builder.setTitle(StringDecoder.decodeFromXml(StringDecoder.decodeStringD(AdDialog.decodeStringA(ConfigKeys.decodeStringA("")))));  //利用builder设置Dialog的Title
                builder.setMessage(DecodeTask.decodeXorA(ByteTransform.decodeBytes((Object) CameraPreviewProxy.decodeString3(PackageStorage.xorDecodeD("")))));  //利用builder设置Dialog的信息框
                builder.setPositiveButton(StringDecoder.decodeFromXml(StringDecoder.decodeStringD(AdDialog.decodeStringA(ConfigKeys.decodeStringA("")))), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                });  //利用builder.setPositiveButton()来设定Dialog里面的确认按钮，这个方法有两个参数第一个参数是给确认按钮上面放的文字，第二个是当我们点击确认按钮的时候应当执行的动作
                // The negative button label is built by the same chain as the dialog message, so
                // the two match.
                builder.setNegativeButton(DecodeTask.decodeXorA(ByteTransform.decodeBytes((Object) CameraPreviewProxy.decodeString3(PackageStorage.xorDecodeD("")))), new DialogInterface.OnClickListener() {//同样的方法是给取消按钮写动作和文字
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                });  //到此我们准备工作基本完成，接下来我们把builder交给Dialog让Dialog构建这个dialog
                // Pressing back or tapping outside cancels the dialog instead of clicking a
                // button, so this listener restores the overlay in that case as well.
                builder.setOnCancelListener(dialog -> rootLayout.setVisibility(View.VISIBLE));
                AlertDialog alertDialog = builder.create();

                // The created dialog's window is adjusted before show: gravity pins it to the
                // top-left corner, then it is offset by 100 px in each direction, sized 300 by 300
                // px and made 70% opaque.
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                // Keeps the dialog as an ordinary application window that belongs to the host
                // activity.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.x = 100;
                params.y = 100;
                params.width = 300;
                params.height = 300;
                params.alpha = 0.7f;

                window.setAttributes(params);


                alertDialog.show();

                /*要让这个Dialog显示我们就需要让builder显示出它的东西，show()是用来显示Dialog的*/

            }
        });

    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringA(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            // For a 4-character input, indexes 3 and 1 use 0x56 and indexes 2 and 0 use 0x6e; an
            // odd-length input ends on index 0 with 0x56.
            chars[pos] = (char) (last ^ 0x56);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x6e);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringB(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            // Same backward walk, with 0x59 on the last character and 0x13 on the one before it,
            // repeating in pairs.
            char c = (char) (str.charAt(pos) ^ 0x59);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x13);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringC(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int prev;
        for (int pos = length - 1; pos >= 0; pos = prev - 1) {
            char c = (char) (str.charAt(pos) ^ 0x4b);
            prev = pos - 1;
            chars[pos] = c;
            if (prev < 0) {
                break;
            }
            chars[prev] = (char) (str.charAt(prev) ^ 0x5f);
        }
        return new String(chars);
    }

    // Decodes from the end of the string, XOR-ing characters with two alternating keys.
    public static String decodeStringD(Object encoded) {
        String str = (String) encoded;
        int length = str.length();
        char[] chars = new char[length];
        int pos = length - 1;
        while (pos >= 0) {
            char last = str.charAt(pos);
            int prev = pos - 1;
            chars[pos] = (char) (last ^ 0x45);
            if (prev < 0) {
                break;
            }
            pos = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x35);
        }
        return new String(chars);
    }

    /**
     * Returns String.valueOf(value), so a null argument becomes the text "null" instead of
     * throwing; decodeString1 to decodeString4 below behave the same way.
     */
    public static String decodeString(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString1(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString2(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString3(Object value) {
        return String.valueOf(value);
    }

    public static String decodeString4(Object value) {
        return String.valueOf(value);
    }
}

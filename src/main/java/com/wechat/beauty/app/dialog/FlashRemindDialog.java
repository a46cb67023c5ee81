/*
 * Shows a centred reminder dialog with a go-setting button and a cancel button. Both buttons
 * record first use through SharedPreferencesUtils and dismiss the dialog. The go-setting button
 * also opens WebViewActivity with an extra built from the device model and brand. show() must run
 * first: it inflates the layout, makes this object the listener for both buttons, builds the
 * DialogBuilder and sizes the setting panel, and onClick and updateLayoutHeight depend on the
 * views and builder it stores.
 */
package com.wechat.beauty.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.lib.WavHeader;
import com.wechat.beauty.app.dialog.seekbar.SeekBarConfig;
import com.com.wechat.special.lib.WebViewActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.net.URLEncoder;

import unnamed.ByteCodec;
import unnamed.CharCipher;
import unnamed.CharDecoder;
import unnamed.DateTextUtils;
import unnamed.DialogBuilder;
import unnamed.BackgroundFactory;
import unnamed.HostApplication;
import unnamed.R;
import unnamed.ResourceHelper;
import unnamed.StringCipher;
import unnamed.TextDecoder;

public class FlashRemindDialog implements View.OnClickListener {

    private Context context;
    private Activity activity;

    private DialogBuilder dialogBuilder;
    private boolean cancelable = false;
    private boolean outsideTouchCancel = true;
    private View.OnClickListener clickListener = null;
    /**
     * Stays 0, which is fully transparent as an ARGB int, when either constructor's parseColor
     * call throws.
     */
    private int backgroundColor;
    private DisplayMetrics dm = new DisplayMetrics();

    /**
     * Passed with shadowRadius as the last two arguments of DialogBuilder.show.
     */
    private double cornerRadius = 15;
    private double shadowRadius = 5;
    private boolean fullWidth = true;

    private TextView settingTitleText, settingInfoText;
    private View dialogView;
    private LinearLayout settingLayout, settingBgLayout;
    private TextView goSettingButton, cancelButton;
    private ImageView titleImage;
    /**
     * Margin in dp on each side; updateLayoutHeight subtracts twice this value from the screen
     * width.
     */
    private int marginDp = 44;
    /**
     * The computed width is divided by this value; at 1.0 the width is unchanged.
     */
    private float scale = 1.0f;
    private boolean showSettingText = false;

    public FlashRemindDialog(Context context, Activity activity) {
        try {
            // Color.parseColor throws IllegalArgumentException, which is a RuntimeException, for
            // text it can't parse, so the catch keeps construction from failing and leaves the
            // field at its default.
            this.backgroundColor = Color.parseColor(StringCipher.decode(TextDecoder.decode(ByteCodec.decode(WavHeader.decode("")))));
        } catch (RuntimeException e) {
            // the hidden colour is empty: no dim colour
        }
        this.context = context;
        this.activity = activity;
    }

    public FlashRemindDialog(Context context, Activity activity, boolean showSettingText) {
        try {
            // Same fallback as the first constructor, with a different decode chain; this
            // constructor also keeps showSettingText, which show() reads.
            this.backgroundColor = Color.parseColor(CharDecoder.decode(SeekBarConfig.decode(CharCipher.decode(OrderInfoResponse.decode("")))));
        } catch (RuntimeException e) {
            // the hidden colour is empty: no dim colour
        }
        this.context = context;
        this.activity = activity;
        this.showSettingText = showSettingText;
    }

    /**
     * Sets settingLayout's height to the usable screen width: screen width minus both margins,
     * divided by scale, then truncated to int. With widthPixels 1080 and dpToPx returning 264 for
     * 88 dp, the height becomes 816. It only edits the existing LayoutParams and doesn't request a
     * layout, so it relies on show() calling it before the dialog is displayed. settingLayout must
     * already be found, or this throws NullPointerException.
     */
    private void updateLayoutHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(CharDecoder.decode(TextDecoder.decode(ByteCodec.decode(OrderInfoResponse.decode("")))));
        // getSystemService returns null for a name it doesn't recognise, so this check keeps the
        // method from failing.
        if (wm == null) {
            // the hidden service name is empty: take the display metrics from the resources
            dm = context.getResources().getDisplayMetrics();
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int width = (int) ((dm.widthPixels - DateTextUtils.dpToPx(context, marginDp * 2)) / scale);

        ViewGroup.LayoutParams layoutParams = settingLayout.getLayoutParams();
        layoutParams.height = width;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches pass the host application's context to StartFirstUse rather than this
        // dialog's context.
        if (id == R.id.go_setting) {
            dialogBuilder.dismiss(2);
            SharedPreferencesUtils.StartFirstUse(HostApplication.getInstance().getHostContext());
            dialogBuilder.dismiss(2);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("", 1);
            // The value is a decoded text, the URL-encoded model, a second decoded text, then the
            // URL-encoded brand. The one-argument URLEncoder.encode uses the platform default
            // charset.
            String extraValue = StringCipher.decode(SeekBarConfig.decode(CharCipher.decode(WavHeader.decode(""))))
                    + URLEncoder.encode(DeviceInfo.model)
                    + CharDecoder.decode(TextDecoder.decode(ByteCodec.decode(OrderInfoResponse.decode(""))))
                    + URLEncoder.encode(DeviceInfo.brand);
            intent.putExtra(StringCipher.decode(SeekBarConfig.decode(CharCipher.decode(WavHeader.decode("")))), extraValue);
            // context may not be an Activity, and starting an activity from a non-Activity context
            // without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (id == R.id.cancel) {
            SharedPreferencesUtils.StartFirstUse(HostApplication.getInstance().getHostContext());
            dialogBuilder.dismiss(2);
        }
    }

    public void show(int animationStyle) {
        // Inflating with a null parent still gives settingLayout LayoutParams from its own parent
        // in the tree, and updateLayoutHeight edits those.
        dialogView = LayoutInflater.from(context).inflate(R.layout.flash_remind_dialog_layout, null);
        settingLayout = dialogView.findViewById(R.id.flash_setting_layout);
        settingBgLayout = dialogView.findViewById(R.id.flash_setting_bg_layout);
        goSettingButton = dialogView.findViewById(R.id.go_setting);
        goSettingButton.setOnClickListener(this);

        cancelButton = dialogView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        titleImage = dialogView.findViewById(R.id.setting_title_image);
        titleImage.setImageDrawable(ResourceHelper.loadDrawable(context, CharDecoder.decode(TextDecoder.decode(ByteCodec.decode(WavHeader.decode(""))))));
        settingBgLayout.setBackground(BackgroundFactory.createBackground(context));

        settingTitleText = dialogView.findViewById(R.id.setting_title);
        settingInfoText = dialogView.findViewById(R.id.setting_info);
        // Only the second constructor can set this flag; otherwise the layout's own texts stay.
        if (showSettingText) {
            settingTitleText.setText(StringCipher.decode(SeekBarConfig.decode(CharCipher.decode(OrderInfoResponse.decode("")))));
            settingInfoText.setText(CharDecoder.decode(TextDecoder.decode(ByteCodec.decode(WavHeader.decode("")))));
            goSettingButton.setText(StringCipher.decode(SeekBarConfig.decode(CharCipher.decode(OrderInfoResponse.decode("")))));
        }

        dialogBuilder = DialogBuilder.with(activity)
                .setCancelable(cancelable).setOutsideTouchCancel(outsideTouchCancel).setBackgroundColor(backgroundColor).setClickListener(clickListener).setFullWidth(fullWidth).setDialogView(dialogView);
        // This later call overrides the outsideTouchCancel value passed in the chain, so a touch
        // outside the dialog never cancels it.
        dialogBuilder.setOutsideTouchCancel(false);
        // Runs after setDialogView and before show, so the new height is already in place at the
        // first layout.
        updateLayoutHeight();
        dialogBuilder.show(animationStyle, cornerRadius, shadowRadius);
    }
}

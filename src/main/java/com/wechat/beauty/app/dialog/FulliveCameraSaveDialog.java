/*
 * Shows a bottom-sheet panel with back and save image buttons and a watermark image, each drawable
 * loaded by name. show() inflates the layout, makes this object the listener for both buttons, and
 * builds the BottomDialogBuilder that onClick later dismisses. The back button closes this panel
 * and opens a new FulliveCameraDialog with animation style -12.
 */
package com.wechat.beauty.app.dialog;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrolor.lib.pay.WechatPayHelper;

import unnamed.BottomDialogBuilder;
import unnamed.BackgroundFactory;
import unnamed.R;
import unnamed.ResourceHelper;
import unnamed.StringCipher;
import unnamed.StringDescrambler;
import unnamed.TextUnmasker;

public class FulliveCameraSaveDialog implements View.OnClickListener {

    private FragmentActivity activity;

    private BottomDialogBuilder dialogBuilder;
    private boolean cancelable = true;
    private boolean outsideTouchCancel = true;
    private View.OnClickListener clickListener = null;
    private boolean fullWidth = true;

    private int backgroundColor;
    {
        // Same fallback as the camera dialog: if parseColor throws, backgroundColor stays 0.
        try {
            backgroundColor = Color.parseColor(StringDescrambler.decode(HostUtils.decryptSwap(TextUnmasker.decode(""))));
        } catch (RuntimeException e) {
            // the hidden colour is empty: no dim colour
        }
    }
    /**
     * Passed with endAlpha as the last two arguments of BottomDialogBuilder.show.
     */
    private double startAlpha = 0;
    private double endAlpha = 100;

    private View dialogView;
    private RelativeLayout cameraLayout;
    private ImageView saveButton, backButton ;
    private ImageView watermarkImage;

    public FulliveCameraSaveDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fulic_ic_back) {
            dialogBuilder.dismiss(2);
            // A new FulliveCameraDialog is built on each press, so no views or builder from an
            // earlier camera panel are reused.
            new FulliveCameraDialog(activity).show(-12);
        } else if (id == R.id.save) {
        }
    }

    public void show(int animationStyle) {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.fulive_camera_save_dialog, null);

        cameraLayout = dialogView.findViewById(R.id.camera_layout);

        backButton = dialogView.findViewById(R.id.fulic_ic_back);
        // backButton and saveButton use the same decode chain, so they load the drawable of the
        // same name.
        backButton.setImageDrawable(ResourceHelper.loadDrawable(activity, StringCipher.decrypt(BackgroundFactory.decode(WechatPayHelper.decode("")))));
        backButton.setOnClickListener(this);

        watermarkImage = dialogView.findViewById(R.id.ic_shuiyin);
        watermarkImage.setImageDrawable(ResourceHelper.loadDrawable(activity, StringDescrambler.decode(HostUtils.decryptSwap(TextUnmasker.decode("")))));

        saveButton = dialogView.findViewById(R.id.save);
        saveButton.setImageDrawable(ResourceHelper.loadDrawable(activity, StringCipher.decrypt(BackgroundFactory.decode(WechatPayHelper.decode("")))));
        saveButton.setOnClickListener(this);

        dialogBuilder = BottomDialogBuilder.with(activity)
                .setCancelable(cancelable).setOutsideTouchCancel(outsideTouchCancel).setBackgroundColor(backgroundColor).setClickListener(clickListener).setDialogView(dialogView);
        // Overrides the outsideTouchCancel value from the chain, so a touch outside the panel
        // never cancels it.
        dialogBuilder.setOutsideTouchCancel(false);
        dialogBuilder.show(animationStyle, startAlpha, endAlpha);
    }

}

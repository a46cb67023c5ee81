/*
 * Shows a bottom-sheet panel with flip, photo and filter image buttons and a round head image,
 * each drawable loaded by name through ResourceHelper. show() inflates the layout, makes this
 * object the buttons' listener, and builds a BottomDialogBuilder, passing it startAlpha and
 * endAlpha. onClick uses that builder, so show() must come first. Only the filter button acts: it
 * closes this panel and opens SpecialCameraDialog with animation style -12.
 */
package com.wechat.beauty.app.dialog;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.com.wechat.special.lib.AboutDialog;
import com.wechat.beauty.app.view.XCRoundImageView;
import com.solrolor.lib.pay.AliPayHelper;

import unnamed.BottomDialogBuilder;
import unnamed.ByteCodec;
import unnamed.CharUnmasker;
import unnamed.R;
import unnamed.ResourceHelper;
import unnamed.StringUnmasker;
import unnamed.TextCipher;

public class FulliveCameraDialog implements View.OnClickListener {

    private FragmentActivity activity;

    private BottomDialogBuilder dialogBuilder;
    private boolean cancelable = true;
    private boolean outsideTouchCancel = true;
    private View.OnClickListener clickListener = null;

    private int backgroundColor;
    {
        // This instance initializer runs before the constructor body; if parseColor fails,
        // backgroundColor stays 0.
        try {
            backgroundColor = Color.parseColor(StringUnmasker.decode(ByteCodec.decode(TextCipher.decode(""))));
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
    private ImageView photoButton, flipButton, filterButton;
    private XCRoundImageView headImage;

    public FulliveCameraDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_filter) {
            // This panel is closed before the next dialog is shown.
            dialogBuilder.dismiss(2);
            new SpecialCameraDialog(activity).show(-12);
        } else if (id == R.id.ic_photo) {
        } else if (id == R.id.ic_flip) {
        }
    }

    public void show(int animationStyle) {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.fulive_camera_dialog, null);

        cameraLayout = dialogView.findViewById(R.id.camera_layout);

        flipButton = dialogView.findViewById(R.id.ic_flip);
        // flipButton and filterButton use the same decode chain, as do photoButton and headImage,
        // so each pair gets the drawable of the same name.
        flipButton.setImageDrawable(ResourceHelper.loadDrawable(activity, CharUnmasker.decode(ByteCodec.decode(AliPayHelper.decode("")))));
        flipButton.setOnClickListener(this);

        photoButton = dialogView.findViewById(R.id.ic_photo);
        photoButton.setImageDrawable(ResourceHelper.loadDrawable(activity, StringUnmasker.decode(AboutDialog.decode(TextCipher.decode("")))));
        photoButton.setOnClickListener(this);

        filterButton = dialogView.findViewById(R.id.ic_filter);
        filterButton.setImageDrawable(ResourceHelper.loadDrawable(activity, CharUnmasker.decode(ByteCodec.decode(AliPayHelper.decode("")))));
        filterButton.setOnClickListener(this);

        headImage = dialogView.findViewById(R.id.head_img);
        headImage.setImageDrawable(ResourceHelper.loadDrawable(activity, StringUnmasker.decode(AboutDialog.decode(TextCipher.decode("")))));

        dialogBuilder = BottomDialogBuilder.with(activity)
                .setCancelable(cancelable).setOutsideTouchCancel(outsideTouchCancel).setBackgroundColor(backgroundColor).setClickListener(clickListener).setDialogView(dialogView);
        // Overrides the outsideTouchCancel value from the chain, so a touch outside the panel
        // never cancels it.
        dialogBuilder.setOutsideTouchCancel(false);
        dialogBuilder.show(animationStyle, startAlpha, endAlpha);
    }

}

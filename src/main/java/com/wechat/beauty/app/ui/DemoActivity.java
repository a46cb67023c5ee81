/*
 * Opens the SpecialCameraDialog over a translucent status bar, with onCreate inflating the layout
 * before setupWindow runs.
 */
package com.wechat.beauty.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wechat.beauty.app.dialog.SpecialCameraDialog;

import unnamed.AppResources;

public class DemoActivity extends FragmentActivity {

    private void setupWindow() {
        // Translucent status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Reads the first child of the content frame, so it must run after setContentView. A null
        // child skips the fitsSystemWindows change, but the dialog is still shown.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, false);
        }
        new SpecialCameraDialog(this).show(-12);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_demo);
        setupWindow();
    }
}

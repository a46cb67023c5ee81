/*
 * Supplies its layout id to BaseActivity and leaves view setup empty, so the screen shows only
 * that layout.
 */
package com.wechat.beauty.app.ui;

import android.os.Bundle;

import com.wechat.beauty.app.base.BaseActivity;

import unnamed.AppResources;

public class OpenWechatActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.activity_open_wechat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}

/*
 * Shows the app name and version, opens two document pages in WebViewActivity, and offers
 * exit-login and logoff buttons when a live session exists. Each link builds an Intent that
 * carries an int extra and a string extra; the string is decoded text followed by the converted
 * app name. Both account buttons clear the stored login credentials, set
 * SettingActivity.RESULT_ABOUT on an empty result Intent and finish, so the launching screen
 * learns the session ended. The buttons stay hidden unless AppState.loggedIn is set and the stored
 * LoginResponse is non-null and alive.
 */
package com.wechat.beauty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.com.wechat.special.lib.DrawableFactory;
import com.com.wechat.special.lib.FilterListFactory;
import com.com.wechat.special.lib.OptionItem;
import com.com.wechat.special.lib.OrderStatusHelper;
import com.com.wechat.special.lib.WebViewActivity;
import com.welnovo.lib.ProcessingPreset;
import com.wechat.beauty.app.base.BaseActivity;
import com.wechat.beauty.app.dialog.XorStringDecoder;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.BeautyApi;
import com.welnovia.lib.utils.StringUtilsA;

import unnamed.SparseMapCache;
import unnamed.StringCodec;
import unnamed.AppResources;
import unnamed.MultiIntentHolder;
import unnamed.BackgroundFactory;
import unnamed.ProxyBroadcastManager;
import unnamed.MethodCall;
import unnamed.HostApplication;
import unnamed.LogoffDialog;
import unnamed.NameConverter;
import unnamed.ApiCall;
import unnamed.ByteTransform;
import unnamed.PackageStorage;
import unnamed.BindingRecord;
import unnamed.AppState;

public class AboutActivity extends BaseActivity {
    private TextView agreementText;
    private TextView privacyText;
    private TextView appNameText;
    private TextView versionText;
    private TextView exitLoginButton;
    private TextView logoffButton;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title is the output of a chain of decode calls applied to a literal, each call
        // feeding the next, innermost first.
        setTitleText(BeautyApi.unmaskStringAltThree(StringCodec.decodeString(MethodCall.xorDecodeReversedD(LocalDataStore.xorDecodeD("")))));
        this.agreementText = findViewById(AppResources.ViewIds.user_agreement);
        this.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app_name resource goes through NameConverter.convert and is appended to the
                // decoded string extra below, so the page request carries the app's name.
                String name = NameConverter.convert(AboutActivity.this.getResources().getString(AppResources.StringIds.app_name));
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                // The int extra is the only non-text difference between the two links: 0 here, 2
                // in the privacy listener.
                intent.putExtra("", 0);
                intent.putExtra(ProxyBroadcastManager.unscrambleB(BindingRecord.decodeStringTwo(OrderInfoResponse.xorDecodeKeyD(GetIsPayRequest.xorDecodeKeyC("")))), BackgroundFactory.decodeText(GetIsPayRequest.xorDecodeKeyB(OptionItem.decodeOption(PackageStorage.xorDecodeD("")))) + name);
                AboutActivity.this.startActivity(intent);
            }
        });
        this.privacyText = findViewById(AppResources.ViewIds.user_yinsi);
        this.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = NameConverter.convert(AboutActivity.this.getResources().getString(AppResources.StringIds.app_name));
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                // Same Intent shape as the agreement link, but with int 2 and a different decode
                // chain for the string extra.
                intent.putExtra("", 2);
                intent.putExtra(ProxyBroadcastManager.unscrambleB(ProcessingPreset.decodeSecond(XorStringDecoder.decodeXor01And10(GetIsPayRequest.xorDecodeKeyC("")))), BindingRecord.decodeStringThree(ApiCall.call(SparseMapCache.decodeXorB(FilterListFactory.decodeXorPairD("")))) + name);
                AboutActivity.this.startActivity(intent);
            }
        });
        this.appNameText = findViewById(AppResources.ViewIds.tv_about_name);
        this.appNameText.setText(getString(AppResources.StringIds.app_name));
        this.versionText = findViewById(AppResources.ViewIds.tv_about_version);
        // The version text comes from the static DeviceInfo.versionName field rather than being
        // looked up here.
        this.versionText.setText(DeviceInfo.versionName);
        this.exitLoginButton = findViewById(AppResources.ViewIds.btnExitLogin);
        this.logoffButton = findViewById(AppResources.ViewIds.btnLogoff);
        if (AppState.loggedIn) {
            new OrderStatusHelper(this, false);
            LoginResponse authResponse = LocalDataStore.getAccountResult(AboutActivity.this);
            // A missing or expired stored account hides both buttons and returns early, so no
            // click listeners are attached in that case.
            if (authResponse == null || !authResponse.isAlive()) {
                this.exitLoginButton.setVisibility(View.GONE);
                this.logoffButton.setVisibility(View.GONE);
                return;
            }
            this.exitLoginButton.setVisibility(View.VISIBLE);
            this.exitLoginButton.setBackground(DrawableFactory.createRoundedFill5());
            this.exitLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears credentials through this activity's context, then reports
                    // RESULT_ABOUT; a caller that started this screen for a result receives it in
                    // onActivityResult.
                    LocalDataStore.clearLoginCredentials(AboutActivity.this);
                    Intent data = new Intent();
                    AboutActivity.this.setResult(SettingActivity.RESULT_ABOUT, data);
                    AboutActivity.this.finish();
                }
            });
            this.logoffButton.setVisibility(View.VISIBLE);
            this.logoffButton.setBackground(DrawableFactory.createRoundedFill5Alt());
            this.logoffButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logoff dialog takes this activity twice, a listener that performs the
                    // logoff, and a confirm callback with an empty body; only onLogoff changes any
                    // state.
                    new LogoffDialog(AboutActivity.this, AboutActivity.this, new LogoffDialog.LogoffListener() {
                        @Override
                        public void onLogoff(View view) {
                            // Unlike exit-login, this clears credentials through the host
                            // application's context rather than the activity's.
                            LocalDataStore.clearLoginCredentials(HostApplication.getInstance().getHostContext());
                            Intent data = new Intent();
                            AboutActivity.this.setResult(SettingActivity.RESULT_ABOUT, data);
                            AboutActivity.this.finish();
                            Toast.makeText(AboutActivity.this, MultiIntentHolder.decodeXorC(ByteTransform.toBytes(ProcessingPreset.encode(StringUtilsA.wrap("")))), Toast.LENGTH_SHORT).show();
                        }
                    }, new LogoffDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm(View view) {
                        }
                    }).show(-13);
                }
            });
        } else {
            // With no login flag set, neither account button is shown and no listeners are
            // installed.
            this.exitLoginButton.setVisibility(View.GONE);
            this.logoffButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Besides supplying the layout, this switches the status bar to light mode, so the side
        // effect happens whenever the base class asks for the layout id.
        setLightStatusBar(true);
        return AppResources.LayoutIds.activity_about;
    }
}

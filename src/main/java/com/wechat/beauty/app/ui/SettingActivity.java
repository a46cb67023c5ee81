/*
 * A settings screen that shows the user's membership status and sends each tapped row to its own
 * screen or action: recharge, login, help page, feedback, about, customer service, app list, a
 * running switch and a reset dialog. initViews binds the views and registers this activity as the
 * click handler, then fills the status once; onResume and matching activity results fill it again.
 * refreshVipInfo splits on AppState.loggedIn. When it is set, updateUserInfo reads the stored
 * LoginResponse and an OrderStatusHelper; otherwise the helper's price type alone picks the texts
 * and whether the end-time row is shown. Every status method writes to vipRechargeInfo,
 * vipTimeTitle and vipTimeView, so those must be bound before the first refresh.
 */
package com.wechat.beauty.app.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.AboutDialog;
import com.com.wechat.special.lib.ConfigKeys;
import com.com.wechat.special.lib.OrderStatusHelper;
import com.com.wechat.special.lib.WebViewActivity;
import com.wechat.beauty.app.base.BaseActivity;
import com.wechat.beauty.app.dialog.AdDialog;
import com.solrolor.camera.CameraFileUtils;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;
import com.welnovo.lib.FileUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.ApiCall;
import unnamed.ByteTransform;
import unnamed.Charsets;
import unnamed.ChoiceDialog;
import unnamed.ChoiceListener;
import unnamed.ColorCipher;
import unnamed.ColorUtils;
import unnamed.BackgroundFactory;
import unnamed.HostApplication;
import unnamed.XorStringDecoder;
import unnamed.XorStringUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All view fields stay null until initViews looks them up, so no method that touches them may
     * run before initViews.
     */
    private TextView fixView;
    private TextView vipDelayView;
    private TextView renewView;
    private TextView aboutView;
    private TextView helpView;
    private TextView feedbackView;
    private LinearLayout loginTitleLayout;
    private TextView vipTimeTitle;
    private TextView vipTimeView;
    private TextView accountNameView;
    private TextView vipRechargeInfo;
    private TextView applistView;
    private TextView courseView;
    private ImageView customerServiceIcon;

    /**
     * Fake bold is drawn by the paint rather than taken from a bold typeface, so it works with
     * whatever font the view already has.
     */
    private void setBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Catching both exceptions means a colour string that Color.parseColor rejects leaves the
     * screen running instead of crashing it.
     */
    private static void setTextColor(TextView textView, String color) {
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // hidden colour (empty here): the view keeps its colour
        }
    }

    /**
     * Logged-in users are handled entirely by updateUserInfo; the branch below fills the status
     * from the OrderStatusHelper alone.
     */
    private void refreshVipInfo() {
        if (AppState.loggedIn) {
            updateUserInfo();
        } else {
            accountNameView.setVisibility(View.GONE);
            // The one-argument constructor is used here, while the click handlers and the
            // live-account path use the two-argument form with false.
            OrderStatusHelper helper = new OrderStatusHelper(this);
            int payLevel = helper.getPriceType();
            // This is the default text, kept for price type 0 and for any value the switch does
            // not list; the time row starts hidden for the same reason.
            String vipRechargeInfoStr = ApiCall.invoke(AboutDialog.decodeXorA(CameraFileUtils.xorDecodeFour("")));
            vipTimeTitle.setVisibility(View.GONE);
            vipTimeView.setVisibility(View.GONE);
            // Types 1 and 4 keep the time row hidden. Types 2 and 5 show it under a replaced
            // title. Type 3 shows it but keeps whatever title the view already had.
            switch (payLevel) {
                case 1:
                    vipRechargeInfoStr = Charsets.decode(ColorUtils.encode(XorStringDecoder.decodeGamma("")));
                    vipTimeTitle.setVisibility(View.GONE);
                    vipTimeView.setVisibility(View.GONE);
                    break;
                case 2:
                    vipRechargeInfoStr = ApiCall.invoke(AboutDialog.decodeXorA(CameraFileUtils.xorDecodeFour("")));
                    vipTimeTitle.setText(Charsets.decode(ColorUtils.encode(XorStringDecoder.decodeGamma(""))));
                    vipTimeTitle.setVisibility(View.VISIBLE);
                    vipTimeView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    vipRechargeInfoStr = ApiCall.invoke(AboutDialog.decodeXorA(CameraFileUtils.xorDecodeFour("")));
                    vipTimeTitle.setVisibility(View.VISIBLE);
                    vipTimeView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    vipRechargeInfoStr = Charsets.decode(ColorUtils.encode(XorStringDecoder.decodeGamma("")));
                    vipTimeTitle.setVisibility(View.GONE);
                    vipTimeView.setVisibility(View.GONE);
                    break;
                case 5:
                    vipRechargeInfoStr = ApiCall.invoke(AboutDialog.decodeXorA(CameraFileUtils.xorDecodeFour("")));
                    vipTimeTitle.setText(Charsets.decode(ColorUtils.encode(XorStringDecoder.decodeGamma(""))));
                    vipTimeTitle.setVisibility(View.VISIBLE);
                    vipTimeView.setVisibility(View.VISIBLE);
                    break;
            }
            // For types 5 and 0, an expired local cache overrides the switch. For example, type 0
            // with an expired cache gets the replacement text and a visible time row, even though
            // the switch matched no case.
            if (payLevel == 5 || payLevel == 0) {
                if (helper.isLocalCacheExpired()) {
                    vipRechargeInfoStr = ApiCall.invoke(AboutDialog.decodeXorA(CameraFileUtils.xorDecodeFour("")));
                    vipTimeTitle.setVisibility(View.VISIBLE);
                    vipTimeView.setVisibility(View.VISIBLE);
                }
            }
            // The label is written only after the switch and the cache check, so the last branch
            // that assigned vipRechargeInfoStr wins.
            vipRechargeInfo.setText(vipRechargeInfoStr);
            // End times are epoch milliseconds. A value of 0 or less clears the row, so a date
            // left over from an earlier refresh is never shown.
            if (helper.getEndTime() > 0) {
                Date date = new Date(helper.getEndTime());
                SimpleDateFormat format = new SimpleDateFormat(Charsets.decode(ColorUtils.encode(XorStringDecoder.decodeGamma(""))));
                String time = format.format(date);
                vipTimeView.setText(time);
            } else {
                vipTimeView.setText("");
            }
        }
    }

    /**
     * The visibility of vipTimeTitle and vipTimeView is not reset here. Type 5 below hides the
     * title, and only the logged-out branch of refreshVipInfo makes it visible again.
     */
    private void updateUserInfo() {
        LoginResponse loginResponse = LocalDataStore.getAccountResult(this);
        OrderStatusHelper helper;
        // A missing response and an expired one are treated alike, as "not logged in".
        if (loginResponse == null || !loginResponse.isAlive()) {
            helper = new OrderStatusHelper(this);
            vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
            accountNameView.setVisibility(View.GONE);
            // The login row opens LoginActivity for a result, and onActivityResult refreshes the
            // screen only when the result is RESULT_LOGIN.
            loginTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(SettingActivity.this, LoginActivity.class), REQUEST_LOGIN);
                }
            });
        } else {
            helper = new OrderStatusHelper(this, false);
            accountNameView.setVisibility(View.VISIBLE);
            // insert(0, …) on an empty builder simply puts the looked-up prefix in front of the
            // username.
            accountNameView.setText(new StringBuilder().insert(0, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))))
                    .append(loginResponse.getUsername()).toString());
            // Pay levels -1 to 3 each get their own text and colour, and only -1 is also made
            // bold. Any other value leaves vipRechargeInfo as the previous refresh left it.
            int status = helper.getPayLevel();
            switch (status) {
                case -1:
                    vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                    setTextColor(vipRechargeInfo, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                    setBold(vipRechargeInfo);
                    break;
                case 0:
                    vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                    setTextColor(vipRechargeInfo, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                    break;
                case 1:
                    vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                    setTextColor(vipRechargeInfo, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                    break;
                case 2:
                    vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                    setTextColor(vipRechargeInfo, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                    break;
                case 3:
                    vipRechargeInfo.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                    setTextColor(vipRechargeInfo, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                    break;
            }
        }
        // The title is reset first so that the replacement title from price type 2 does not carry
        // over into a later refresh that gets a different type.
        vipTimeTitle.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
        int payType = helper.getPriceType();
        // Types 1, 3 and 4 show the helper's end-date text under the default title. Type 2 swaps
        // the title, and type 5 hides the title and puts a fixed text in place of a date. Other
        // values leave vipTimeView unchanged.
        switch (payType) {
            case 1:
            case 3:
                vipTimeView.setText(helper.getEndDateText());
                break;
            case 2:
                vipTimeTitle.setText(ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
                vipTimeView.setText(helper.getEndDateText());
                break;
            case 4:
                vipTimeView.setText(helper.getEndDateText());
                break;
            case 5:
                vipTimeTitle.setVisibility(View.GONE);
                vipTimeView.setText(Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
                break;
        }
    }

    /**
     * These request and result codes pair up: a refresh happens only when both the request code
     * and the result code match.
     */
    public static final int RESULT_LOGIN = 10004;
    public static final int REQUEST_LOGIN = 10005;
    public static final int REQUEST_ABOUT = 10006;
    public static final int RESULT_ABOUT = 10007;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check is independent. onResume also refreshes, and Android delivers
        // onActivityResult before onResume, so a successful login refreshes twice.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_LOGIN) {
            refreshVipInfo();
        }
        if (requestCode == REQUEST_ABOUT && resultCode == RESULT_ABOUT) {
            refreshVipInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. Every branch either opens a screen, opens a dialog or
        // toggles the switch.
        int id = v.getId();
        if (id == AppResources.ViewIds.renew) {
            // If IM login is enabled and there is no live account, the user is sent to login
            // first, and the recharge screen opens only on a later tap. The vip_delay branch
            // repeats this same logic.
            OrderStatusHelper helper = new OrderStatusHelper(this, false);
            if (helper.isImLoginEnabled()) {
                LoginResponse loginResponse = LocalDataStore.getAccountResult(this);
                if (loginResponse == null || !loginResponse.isAlive()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
                    return;
                }
            }
            Intent intent = new Intent(SettingActivity.this, VipRechargeActivity.class);
            startActivity(intent);
            return;
        } else if (id == AppResources.ViewIds.course) {
            // The argument is passed through to AdDialog.show as is; the ChoiceDialog and
            // PrivacyDialog calls use the same value.
            new AdDialog(this).show(-13);
            return;
        } else if (id == AppResources.ViewIds.help) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("", 1);
            // The URL is built from a looked-up base, the URL-encoded device model, a looked-up
            // separator and the URL-encoded brand. For example, a model of "Pixel 5" becomes
            // "Pixel+5". The one-argument URLEncoder.encode uses the platform's default charset.
            String helpUrl = new StringBuilder()
                    .insert(0, ApiCall.invoke(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))))
                    .append(URLEncoder.encode(DeviceInfo.model)).append(Charsets.decode(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))))
                    .append(URLEncoder.encode(DeviceInfo.brand)).toString();
            intent.putExtra(ApiCall.invoke(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))), helpUrl);
            startActivity(intent);
            return;
        } else if (id == AppResources.ViewIds.feedback) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
            return;
        } else if (id == AppResources.ViewIds.about) {
            // The screen is started for a result only when logged in, so a return from About can
            // trigger a refresh only in that state.
            if (AppState.loggedIn) {
                startActivityForResult(new Intent(this, AboutActivity.class), REQUEST_ABOUT);
            } else {
                startActivity(new Intent(this, AboutActivity.class));
            }
        } else if (id == AppResources.ViewIds.customer_service) {
            // The activity is started through the host context instead of this activity.
            // FLAG_ACTIVITY_NEW_TASK lets that start succeed when the context is not an Activity.
            Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HostApplication.getInstance().getHostContext().startActivity(intent);
        } else if (id == AppResources.ViewIds.vip_delay) {
            OrderStatusHelper helper = new OrderStatusHelper(this, false);
            if (helper.isImLoginEnabled()) {
                LoginResponse loginResponse = LocalDataStore.getAccountResult(this);
                if (loginResponse == null || !loginResponse.isAlive()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
                    return;
                }
            }
            Intent intent = new Intent(SettingActivity.this, VipRechargeActivity.class);
            startActivity(intent);
            return;
        } else if (id == AppResources.ViewIds.applist) {
            // Finishing this screen means Back from the app list does not return to settings.
            startActivity(new Intent(this, SelectAppActivity.class));
            finish();
            return;
        } else if (id == AppResources.ViewIds.ivRealEnterSwitch) {
            // Turning the switch off happens at once. Turning it on needs the user to confirm in
            // the dialog, and any other choice leaves both the preference and the icon unchanged.
            if (SharedPreferencesUtils.IsRunning(this)) {
                SharedPreferencesUtils.SetRunning(this, false);
                realEnterSwitch.setImageResource(AppResources.string.ic_kg);
            } else {
                ChoiceDialog dialog = new ChoiceDialog(this, this);
                dialog.setListener(new ChoiceListener() {
                    @Override
                    public void onChoice(int index) {
                        if (index == ChoiceDialog.CHOICE_CONFIRM) {
                            SharedPreferencesUtils.SetRunning(SettingActivity.this, true);
                            realEnterSwitch.setImageResource(AppResources.string.ic_kg_1);
                        }
                    }
                });
                dialog.show(-13);
            }
            return;
        } else if (id == AppResources.ViewIds.tvFix) {
            // The dialog cannot be dismissed by Back or by tapping outside, so the user must pick
            // one of the two buttons.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(Charsets.decode(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
            dialog.setMessage(ApiCall.invoke(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
            dialog.setCancelable(false);
            dialog.setPositiveButton(Charsets.decode(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))), new DialogInterface.OnClickListener() {
                @TargetApi(19)
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The reset is done for DoubleOpenActivity.hostPackage, and a long toast
                    // follows it.
                    XorStringUtils.resetApp(SettingActivity.this, DoubleOpenActivity.hostPackage);
                    Toast.makeText(SettingActivity.this, ConfigKeys.lookup(ByteTransform.decode(ColorCipher.encrypt(""))), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(ApiCall.invoke(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.create().show();
        }
    }

    /**
     * The switch field is assigned at the very end of initViews; the toggle branch of onClick
     * reads it.
     */
    private ImageView realEnterSwitch;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up membership changes made on screens opened from here,
        // such as recharge.
        refreshVipInfo();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        fixView = this.findViewById(AppResources.ViewIds.tvFix);
        fixView.setOnClickListener(this);
        // The title is chosen once, from the login state at creation time, and is not updated by
        // later refreshes.
        setTitleText(AppState.loggedIn ? ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))) : Charsets.decode(AboutDialog.decodeXorA(XorStringDecoder.decodeGamma(""))));
        accountNameView = this.findViewById(AppResources.ViewIds.tv_account_name);
        loginTitleLayout = this.findViewById(AppResources.ViewIds.ll_logintitle);
        vipDelayView = this.findViewById(AppResources.ViewIds.vip_delay);
        vipDelayView.setOnClickListener(this);
        // The renew button's background is built in code by BackgroundFactory rather than taken
        // from the layout.
        vipDelayView.setBackground(BackgroundFactory.createRenewButtonBackground(this));
        renewView = this.findViewById(AppResources.ViewIds.renew);
        renewView.setOnClickListener(this);
        helpView = this.findViewById(AppResources.ViewIds.help);
        helpView.setOnClickListener(this);
        feedbackView = this.findViewById(AppResources.ViewIds.feedback);
        feedbackView.setOnClickListener(this);
        // Feedback gets a click listener but is hidden, so its branch in onClick cannot be reached
        // while it stays hidden.
        feedbackView.setVisibility(View.GONE);
        aboutView = this.findViewById(AppResources.ViewIds.about);
        aboutView.setOnClickListener(this);
        courseView = this.findViewById(AppResources.ViewIds.course);
        courseView.setOnClickListener(this);
        applistView = this.findViewById(AppResources.ViewIds.applist);
        applistView.setOnClickListener(this);

        customerServiceIcon = this.findViewById(AppResources.ViewIds.customer_service);
        customerServiceIcon.setOnClickListener(this);
        android.graphics.drawable.Drawable serviceIcon = FileUtils.loadAssetImage(this, ApiCall.invoke(ColorUtils.encode(CameraFileUtils.xorDecodeFour(""))));
        if (serviceIcon != null) { // hidden asset name (empty here): the icon keeps the layout's image
            customerServiceIcon.setImageDrawable(serviceIcon);
        }

        vipRechargeInfo = findViewById(AppResources.ViewIds.vip_recharge_info);
        vipTimeTitle = findViewById(AppResources.ViewIds.set_vip_time_title);
        vipTimeView = findViewById(AppResources.ViewIds.set_vip_time);
        // The first refresh runs only after the three VIP views and accountNameView have been
        // looked up, because refreshVipInfo writes to all of them.
        refreshVipInfo();
        // In review mode the course row is hidden, which also makes its AdDialog branch
        // unreachable.
        courseView.setVisibility(AppState.isReviewMode ? View.GONE : View.VISIBLE);
        realEnterSwitch = this.findViewById(AppResources.ViewIds.ivRealEnterSwitch);
        realEnterSwitch.setOnClickListener(this);
        // The starting icon is taken from the same stored running flag that the toggle in onClick
        // flips.
        realEnterSwitch.setImageResource(SharedPreferencesUtils.IsRunning(this) ? AppResources.string.ic_kg_1 : AppResources.string.ic_kg);
    }

    @Override
    protected int getLayoutId() {
        // The status bar style is set as a side effect of supplying the layout id.
        setLightStatusBar(true);
        return AppResources.LayoutIds.activity_setting;
    }
}

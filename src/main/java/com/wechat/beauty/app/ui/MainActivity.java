/*
 * Acts as the home screen: it wires the tool buttons, shows a remaining-time banner, and sends a
 * tap on the start button through order, channel, trial and login state to the camera, login or
 * recharge page, or on to the clone screen. Camera and start taps first pass a required-permission
 * request, settings and explain taps pass none, and other taps pass an optional one; each reaches
 * onClickEx once allowed. Background order queries report through two ActivityHandler instances
 * that share handleDialogMessage, and the mode each was built with decides what a success message
 * does. The running flag in shared preferences links the switch icon, the back key,
 * finishIfRunning and the banner.
 */
package com.wechat.beauty.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.WebViewActivity;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.ClickThrottle;
import com.com.wechat.special.lib.LoadingDialog;
import com.com.wechat.special.lib.OrderStatusHelper;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.wechat.beauty.app.dialog.AdDialog;
import com.wechat.beauty.app.dialog.FilePathUtils;
import com.wechat.beauty.app.view.SelectorImageView;
import com.solrolor.camera.CameraFileUtils;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DecodeTask;
import com.solrolor.lib.DemoVersionManager;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.OrderQueryThread;
import com.solrolor.lib.PayDataLoader;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.ByteMixer;
import unnamed.ByteScrambler;
import unnamed.PermissionCallback;
import unnamed.ConfirmDialog;
import unnamed.HostApplication;
import unnamed.MessageDialog;
import unnamed.PermissionRequester;
import unnamed.PrivacyDialog;
import unnamed.ResultListener;
import unnamed.RouteHelper;
import unnamed.SplashAdSelector;
import unnamed.StringRestorer;
import unnamed.StringTransformer;
import unnamed.TextAssembler;

public class MainActivity extends Activity implements View.OnClickListener {
    private SelectorImageView cameraButton;
    private SelectorImageView vipButton;
    private SelectorImageView settingButton;
    private SelectorImageView startButton;
    private TextView timeText;
    private TextView vipText;
    private TextView settingText;
    private TextView cameraText;
    private ImageView switchButton;
    private ImageView infoButton;
    private ImageView bannerImage;
    private SelectorImageView explainButton;
    /**
     * These two values serve both as message codes (what) and as handler modes, so
     * handleDialogMessage compares against the same constants for both.
     */
    private static final int MSG_START = 0;
    private static final int MSG_ALERT = 1;
    /**
     * Built with mode MSG_ALERT and handed to the query started by checkAndProceed; when it
     * receives what 2, handleDialogMessage resets the pay state before finishIfRunning.
     */
    Handler dialogHandler = new ActivityHandler(this, MSG_ALERT);
    /**
     * Built with mode MSG_START and handed to the query started by routeToNextPage; when it
     * receives what 2, handleDialogMessage sets the running flag before finishIfRunning.
     */
    Handler payHandler = new ActivityHandler(this, MSG_START);

    /**
     * Holds the activity only weakly, so queued messages do not keep a closed screen in memory;
     * once the activity is collected, messages are dropped.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<MainActivity> activityRef;
        private int mode;

        public ActivityHandler(final MainActivity activity, int mode) {
            activityRef = new WeakReference<>(activity);
            this.mode = mode;
        }

        @Override
        public void handleMessage(final Message msg) {
            final MainActivity activity = activityRef.get();
            if (activity != null) {
                // Passes the mode fixed at construction, which lets one method serve both handlers
                // and still act differently on a success message.
                activity.handleDialogMessage(msg, mode);
            }
        }
    }

    /**
     * Skips the network query when access is already granted; otherwise the query thread reports
     * back through dialogHandler, whose messages decide the outcome.
     */
    private void checkAndProceed() {
        OrderStatusHelper orderStatusHelper = new OrderStatusHelper(this);
        if (orderStatusHelper.hasAccess()) {
            finishIfRunning();
            return;
        }
        OrderQueryThread chanThread = new OrderQueryThread(this, dialogHandler, -1);
        chanThread.start();
    }

    private void routeToNextPage() {
        // Simple mode bypasses every order and payment check and opens the camera directly.
        if (AppState.isSimpleMode(this)) {
            Intent intent = new Intent(MainActivity.this, CameraActivity.class);
            startActivity(intent);
            return;
        }

        OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
        if (orderInfoResponse != null) {
            // This branch always returns, so the access check below only runs for orders whose
            // free value is not 0.
            if (orderInfoResponse.getIsFree() == 0) {
                if (AppState.featureUnlocked) {
                    Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                    startActivity(intent);
                } else {
                    // When the feature is still locked, a query with payHandler decides; a success
                    // message then sets the running flag and goes on to finishIfRunning.
                    OrderQueryThread chanThread = new OrderQueryThread(this, payHandler, -2);
                    chanThread.start();
                }
                return;
            }
            OrderStatusHelper orderStatusHelper = new OrderStatusHelper(this);
            if (orderStatusHelper.hasAccess()) {
                // Price type 2 reaches the clone screen without setting the running flag, so
                // finishIfRunning keeps this screen open unless the flag was already set.
                if (orderStatusHelper.getPriceType() != 2) {
                    SharedPreferencesUtils.StartRunning(this);
                }
                finishIfRunning();
                return;
            }
        }
        // Stays false when no channel info is stored, which also rules out the trial branch below.
        boolean isFree = false;
        ChannelInfoResponse channelInfoResponse = LocalDataStore.getChannelInfo(this);
        if (channelInfoResponse != null) {
            isFree = channelInfoResponse.getMemotype() == 2;
            // Example: pricetype 2 with memotype 2 calls checkAndProceed and stops; memotype 1
            // with the same order falls through to the trial and login checks.
            if (orderInfoResponse != null && (orderInfoResponse.getPricetype() == 0 || orderInfoResponse.getPricetype() == 2)) {
                if (isFree) {
                    checkAndProceed();
                    return;
                }
            }
        }

        // A trial is tried only while both the pay and review flags are set and the channel is
        // free; if activateTrial returns false, the login checks follow.
        if (AppState.isPayEnabled && AppState.isReviewMode) {
            if (isFree && PayDataLoader.activateTrial()) {
                finishIfRunning();
                return;
            }
        }

        OrderStatusHelper orderStatusHelper = new OrderStatusHelper(this, false);
        // Login is demanded only when this helper reports it enabled; a missing or expired login
        // opens the login page instead of recharge.
        if (orderStatusHelper.isImLoginEnabled()) {
            LoginResponse loginResponse = LocalDataStore.getAccountResult(this);
            if (loginResponse == null || !loginResponse.isAlive()) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
        }
        // Every case not handled above ends on the recharge page.
        Intent intent = new Intent(MainActivity.this, VipRechargeActivity.class);
        startActivity(intent);
    }

    private void updateTimeText() {
        String tipStr;
        OrderStatusHelper orderStatusHelper = new OrderStatusHelper(this);
        int orderType = orderStatusHelper.getPriceType();
        // Hiding first means a price type that returns early leaves the banner hidden rather than
        // showing stale text.
        timeText.setVisibility(View.GONE);
        String remainTime = orderStatusHelper.getRemainingText();
        LocalDataStore.getOrderInfo(this);
        switch (orderType) {
            case 0:
                timeText.setVisibility(View.VISIBLE);
                tipStr = StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")));
                break;
            case 2:
                timeText.setVisibility(View.VISIBLE);
                // An empty remaining-time string selects the fixed tip instead of one built around
                // the time.
                if (remainTime.equals("")) {
                    tipStr = StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")));
                } else {
                    tipStr = TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")))
                            + remainTime
                            + StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")));
                }
                break;
            case 3:
                timeText.setVisibility(View.VISIBLE);
                tipStr = StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")))
                        + remainTime
                        + TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")));
                break;
            case 5:
                // With access granted, the banner stays hidden and no text is set.
                if (orderStatusHelper.hasAccess()) {
                    return;
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    boolean isTimeOut = false;
                    // The timed-out tip needs all three conditions; otherwise the running flag
                    // picks between the other two tips.
                    if (AppState.isPayEnabled && AppState.isReviewMode && DemoVersionManager.isDemoExpired()) {
                        isTimeOut = true;
                    }
                    if (isTimeOut) {
                        tipStr = TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")));
                    } else {
                        if (!SharedPreferencesUtils.IsRunning(this)) {
                            tipStr = StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")));
                        } else {
                            tipStr = TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")));
                        }
                    }
                }
                break;
            default:
                // Unknown price types hide the banner and keep whatever text it had.
                timeText.setVisibility(View.GONE);
                return;
        }
        // The tip is parsed as HTML, so markup inside the assembled pieces is rendered rather than
        // shown literally.
        timeText.setText(Html.fromHtml(tipStr));
    }

    private void finishIfRunning() {
        // The clone screen always opens; this screen is closed only when the running flag is set,
        // so it stays on the back stack otherwise.
        RouteHelper.openCloneScreen(this);
        if (SharedPreferencesUtils.IsRunning(this)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Camera and start need the required permissions, settings and explain skip permissions
        // entirely, and all other buttons ask for the optional set.
        if (v.getId() == AppResources.ViewIds.ic_cam || v.getId() == AppResources.ViewIds.ic_qidong) {
            PermissionRequester.from(this).requestRequiredPermissions(new PermissionCallback() {
                @Override
                public void onAllowed() {
                    // Device info is gathered before dispatch, so onClickEx sees it filled on
                    // these paths.
                    DeviceInfo.collectDeviceInfo(MainActivity.this);
                    onClickEx(v);
                }

                @Override
                public void onDenied(String str) {
                    // An empty denial text means nothing is shown to the user.
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    MessageDialog messageDialog = new MessageDialog(MainActivity.this, str);
                    messageDialog.show(-13);
                }
            });

        } else if (v.getId() == AppResources.ViewIds.ic_set || v.getId() == AppResources.ViewIds.ic_explain) {
            onClickEx(v);
        } else {
            PermissionRequester.from(this).requestOptionalPermissions(new PermissionCallback() {
                @Override
                public void onAllowed() {
                    DeviceInfo.collectDeviceInfo(MainActivity.this);
                    onClickEx(v);
                }

                @Override
                public void onDenied(String str) {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    MessageDialog messageDialog = new MessageDialog(MainActivity.this, str);
                    messageDialog.show(-13);
                }
            });
        }
    }

    public void onClickEx(View v) {
        // The double-click guard runs after any permission prompt, so it measures taps that
        // actually reach dispatch.
        if (ClickThrottle.isDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == AppResources.ViewIds.ic_explain) {
            if (AppState.isSimpleMode(this)) {
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                intent.putExtra("", 1);
                // The query part is URL-encoded from the device model and brand, so spaces or
                // symbols in them do not break the address.
                String url = StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")))
                        + URLEncoder.encode(DeviceInfo.model)
                        + TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")))
                        + URLEncoder.encode(DeviceInfo.brand);
                intent.putExtra(StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))), url);
                startActivity(intent);
            } else {
                // The checked state flips on each tap, so the button alternates its look whenever
                // the ad dialog opens.
                explainButton.setChecked(!explainButton.isChecked());
                AdDialog adDialog = new AdDialog(MainActivity.this);
                adDialog.show(-13);
            }
        } else if (id == AppResources.ViewIds.ic_cam) {
            cameraButton.setChecked(!cameraButton.isChecked());
            if (AppState.isSimpleMode(this)) {
                startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
            } else {
                Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                startActivity(intent);
            }

        } else if (id == AppResources.ViewIds.ic_vip) {
            if (AppState.isCustomerServiceMode) {
                // The host context may not be an activity; NEW_TASK lets the start succeed from
                // such a context.
                Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            } else {
                if (AppState.isSimpleMode(this)) {
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                } else {
                    Intent intent = new Intent(MainActivity.this, VipRechargeActivity.class);
                    startActivity(intent);
                }
            }

        } else if (id == AppResources.ViewIds.ic_set) {
            // The settings and vip buttons swap roles by mode: in customer service mode vip opens
            // the service page and settings stays settings; in simple mode settings opens the
            // service page.
            if (AppState.isCustomerServiceMode) {
                Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(settingIntent);
            } else {
                if (AppState.isSimpleMode(this)) {
                    Intent intent = new Intent(HostApplication.getInstance().getHostContext(), CustomerServiceActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HostApplication.getInstance().getHostContext().startActivity(intent);
                } else {
                    Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(settingIntent);
                }
            }

        } else if (id == AppResources.ViewIds.ic_qidong) {
            routeToNextPage();
        } else if (id == AppResources.ViewIds.btnRealEnterInfo) {
            // The popup layout is inflated without a parent, its text is filled in, and the view
            // and infoButton are then handed to the popup object.
            com.yuyh.library.u58f popWindow = new com.yuyh.library.u58f(MainActivity.this);

            View view = LayoutInflater.from(MainActivity.this).inflate(AppResources.LayoutIds.layout_popup_view, null);
            TextView popupContent = view.findViewById(AppResources.ViewIds.tvContent);
            popupContent.setText(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))));

            popWindow.֏(view);
            popWindow.֏(infoButton, Gravity.TOP, 0.0F);
        } else if (id == AppResources.ViewIds.btnRealEnterSwitch) {
            // Turning the switch off takes effect at once; turning it on waits for the confirm
            // dialog.
            if (SharedPreferencesUtils.IsRunning(this)) {
                SharedPreferencesUtils.SetRunning(MainActivity.this, false);
                switchButton.setImageResource(AppResources.string.ic_kg);
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(MainActivity.this, MainActivity.this);
                confirmDialog.setResultListener(new ResultListener() {
                    @Override
                    public void onResult(int result) {
                        // Only result 2 sets the flag and icon; any other result leaves both
                        // unchanged.
                        if (result == 2) {
                            SharedPreferencesUtils.SetRunning(MainActivity.this, true);
                            switchButton.setImageResource(AppResources.string.ic_kg_1);
                        }
                    }
                });
                confirmDialog.show(-13);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_main);
        // With a translucent status bar, the content child is told not to fit system windows, so
        // the layout draws under the bar instead of being padded below it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup rootView = findViewById(Window.ID_ANDROID_CONTENT);
        View content = rootView.getChildAt(0);
        if (content != null) {
            ViewCompat.setFitsSystemWindows(content, false);
        }
        // Runs after setContentView, because every findViewById in initViews needs the inflated
        // layout.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While not running, back launches the built intent with CLEAR_TOP instead of closing this
        // screen, and the key is consumed even if no activity handles the intent.
        if (keyCode == KeyEvent.KEYCODE_BACK && !SharedPreferencesUtils.IsRunning(MainActivity.this)) {
            Intent i = new Intent(StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) { // its action is hidden (empty) here
                e.printStackTrace();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the banner update is caught so resume cannot crash; simple mode then
        // hides the banner whatever the update chose.
        try {
            updateTimeText();
            if (AppState.isSimpleMode(this)) {
                timeText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews() {
        explainButton = findViewById(AppResources.ViewIds.ic_explain);
        explainButton.setOnClickListener(this);

        cameraButton = findViewById(AppResources.ViewIds.ic_cam);
        cameraButton.setOnClickListener(this);
        vipButton = findViewById(AppResources.ViewIds.ic_vip);
        vipButton.setOnClickListener(this);
        settingButton = findViewById(AppResources.ViewIds.ic_set);
        settingButton.setOnClickListener(this);
        startButton = findViewById(AppResources.ViewIds.ic_qidong);
        startButton.setOnClickListener(this);
        timeText = findViewById(AppResources.ViewIds.time);

        // The ad dialog and banner listener exist only outside simple mode, so bannerImage stays
        // null in simple mode.
        if (!AppState.isSimpleMode(this)) {
            Object isOpenObj;
            try {
                isOpenObj = SharedPreferencesUtils.getParam(this,
                        StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))), false);
            } catch (ClassCastException e) { // the hidden key is empty here and may hold another setting's value
                isOpenObj = false;
            }
            boolean isOpen = (boolean) isOpenObj;
            // When the stored flag reads false, the ad dialog appears and a flag is written back
            // as true.
            if (!isOpen && !AppState.isSimpleMode(this)) {
                AdDialog adDialog = new AdDialog(MainActivity.this);
                adDialog.show(-13);
                SharedPreferencesUtils.setParam(this,
                        TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))), true);
            }
            bannerImage = findViewById(AppResources.ViewIds.ivMainBannel);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdDialog adDialog = new AdDialog(MainActivity.this);
                    adDialog.show(-13);
                }
            });
        }

        cameraText = findViewById(AppResources.ViewIds.ic_cam_text);
        // Each label depends on the mode at creation time; changing the mode later does not
        // relabel until the activity is rebuilt.
        cameraText.setText(AppState.isSimpleMode(this)
                ? StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack("")))
                : TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))));
        settingText = findViewById(AppResources.ViewIds.ic_set_text);
        if (AppState.isCustomerServiceMode) {
            settingText.setText(StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))));
            settingButton.setImageResource(AppResources.string.ic_wd);
        } else {
            settingText.setText(AppState.isSimpleMode(this)
                    ? TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack("")))
                    : StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))));
        }
        vipText = findViewById(AppResources.ViewIds.ic_vip_text);
        // Customer service mode takes precedence over simple mode for the vip button's label and
        // icon.
        if (AppState.isCustomerServiceMode) {
            vipText.setText(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))));
            vipButton.setImageResource(AppResources.string.ic_kefu);
        } else if (AppState.isSimpleMode(this)) {
            vipText.setText(StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))));
            vipButton.setImageResource(AppResources.string.ic_wd);
        } else {
            vipText.setText(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))));
            vipButton.setImageResource(AppResources.string.ic_vip);
        }

        infoButton = findViewById(AppResources.ViewIds.btnRealEnterInfo);
        infoButton.setOnClickListener(this);
        switchButton = findViewById(AppResources.ViewIds.btnRealEnterSwitch);
        switchButton.setOnClickListener(this);
        // The icon reflects the running flag at creation; later changes come only from the switch
        // handler.
        switchButton.setImageResource(SharedPreferencesUtils.IsRunning(MainActivity.this) ? AppResources.string.ic_kg_1 : AppResources.string.ic_kg);


        // Until the privacy terms are accepted, the dialog appears on each creation; analytics and
        // crash reporting start only after acceptance (result 2), and result 1 closes the screen.
        if (!SharedPreferencesUtils.IsReadYinsi(MainActivity.this)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(MainActivity.this, this);
            privacyDialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(int result) {
                    if (result == 2) {
                        SharedPreferencesUtils.StartReadYinsi(MainActivity.this);
                        UMConfigure.init(getApplication(), "", "", UMConfigure.DEVICE_TYPE_PHONE, null);
                        Bugly.init(getApplicationContext(),
                                SplashAdSelector.decodeStringC(ByteMixer.unmix(CameraFileUtils.unpack(""))), false);
                    } else if (result == 1) {
                        finish();
                    }
                }
            });
            privacyDialog.show(-13);
        }

    }

    /**
     * Messages with what 0 show the loading dialog, what 1 replaces it with an alert, and what 2
     * runs the handler's mode-specific step and then finishIfRunning; other codes are ignored.
     */
    public void handleDialogMessage(final Message msg, int showOrPay) {
        int status = msg.what;
        switch (status) {
            case MSG_START:
                LoadingDialog.show(MainActivity.this);
                break;
            case MSG_ALERT:
                LoadingDialog.dismiss(MainActivity.this);
                // The alert is skipped while the activity is finishing, since showing a dialog on
                // a closing window can throw.
                if (!isFinishing()) {
                    new AlertDialog.Builder(this)
                            .setTitle(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))))
                            .setMessage(StringRestorer.restore(StringTransformer.transform(DecodeTask.unpack(""))))
                            .setPositiveButton(TextAssembler.assemble(ByteScrambler.unscramble(FilePathUtils.unpack(""))),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case 2:
                LoadingDialog.dismiss(MainActivity.this);
                // Example: dialogHandler (mode MSG_ALERT) resets the pay state, while payHandler
                // (mode MSG_START) sets the running flag, so only the latter can make
                // finishIfRunning close this screen.
                if (showOrPay == MSG_ALERT) {
                    PayDataLoader.resetPayState();
                } else if (showOrPay == MSG_START) {
                    SharedPreferencesUtils.StartRunning(this);
                }
                finishIfRunning();
                break;
            default:
                break;
        }
    }
}

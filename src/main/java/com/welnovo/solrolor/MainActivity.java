/*
 * Runs the app's home screen. initViews reads the cached channel and order info from
 * LocalDataStore to choose the start button artwork, the trial text and which side rows show, then
 * shows a permission prompt when a required permission is missing. Taps arrive in onClick, which
 * runs the help button at once and every other button only after runtime permissions are granted;
 * onClickEx then picks the route. The start route opens the camera, opens DoubleOpenActivity,
 * starts an OrderQueryThread, or opens the recharge screen. Three Handlers take the query thread's
 * messages on the main thread: what 0 shows the loading dialog, 1 shows a network error dialog,
 * and 2 runs that handler's success step.
 */
package com.welnovo.solrolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.LoadingDialog;
import com.com.wechat.special.lib.ClickThrottle;
import com.com.wechat.special.lib.OrderStatusHelper;
import com.wechat.beauty.app.ui.VipRechargeActivity;
import com.wechat.beauty.app.dialog.AdDialog;
import com.wechat.beauty.app.ui.SettingActivity;
import com.solrolor.lib.CustomerServiceActivity;
import com.iols.solrolor.R;
import com.welnovia.lib.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.wechat.beauty.app.view.SelectorImageView;
import com.wechat.beauty.app.ui.CameraActivity;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.pay.PayConfig;
import com.solrolor.lib.pay.PayHelper;
import com.solrolor.lib.selectapp.SelectAppActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.UserConfig;
import com.solrolor.lib.PayDataLoader;
import com.solrolor.lib.OrderQueryThread;
import com.solrolor.lib.DeviceInfo;

import unnamed.AppState;
import unnamed.ResultListener;
import unnamed.PermissionRequester;
import unnamed.PrivacyDialog;
import unnamed.PermissionCallback;
import com.welnovo.lib.PermissionHelper;

/**
 * Home screen. The start, help, VIP and contact buttons route through onClick. What the start
 * button does depends on the cached order and channel info, the account state and the AppState
 * switches.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    AlertDialog dialog=null;
    private SelectorImageView startImage;
    private SelectorImageView helpImage;
    private SelectorImageView vipImage;
    private SelectorImageView contactImage;
    private TextView clickFreeText;
    private TextView freeDataText;
    private LinearLayout vipLayout;
    private LinearLayout helpLayout;
    private TextView channelInfoText;
    private TextView contactUsText;

    /**
     * Receives the query started by the start button when the order has isFree 0 but
     * AppState.featureUnlocked is off. On success it records the run through
     * SharedPreferencesUtils.StartRunning, opens DoubleOpenActivity and finishes this screen, so
     * the home screen is not left on the back stack.
     */
    Handler launchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 失败
                    LoadingDialog.dismiss(MainActivity.this);
                    // The loader is dismissed first in every case, but the error dialog needs a
                    // live window; showing it while the activity is finishing can throw a window
                    // token error, so the handler stops here.
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                    break;
                case 2:// 成功
                    LoadingDialog.dismiss(MainActivity.this);
                    SharedPreferencesUtils.StartRunning(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                    break;
                // Shows the shared loading dialog; both the error case and the success case
                // dismiss it again.
                case 0:
                    LoadingDialog.show(MainActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the query started by runDemo. It differs from launchHandler only on success, where
     * it calls PayDataLoader.resetPayState instead of StartRunning before moving to
     * DoubleOpenActivity and finishing.
     */
    Handler demoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 失败
                    LoadingDialog.dismiss(MainActivity.this);
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                    break;
                case 2:// 成功
                    LoadingDialog.dismiss(MainActivity.this);
                    PayDataLoader.resetPayState();
                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                    break;
                case 0:
                    LoadingDialog.show(MainActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives the query started after a successful share. On success it only dismisses the loader
     * and leaves the user on this screen.
     */
    Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 失败
                    LoadingDialog.dismiss(MainActivity.this);
                    if (isFinishing()) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                            .setTitle("错误提示")
                            .setMessage("访问网络数据错误,请重试")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                    break;
                case 2:// 成功
                    LoadingDialog.dismiss(MainActivity.this);
                    break;
                case 0:
                    LoadingDialog.show(MainActivity.this);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Binds the buttons, then applies the cached data in a fixed order: channel text, then the
     * trial views (which may swap the start artwork), then the order-based camera mode, which
     * overrides both the artwork and the channel text. showCamera records whether camera mode was
     * chosen, so the first-use prompt is skipped in that mode.
     */
    private void initViews(){
        startImage= findViewById(R.id.start_image);
        startImage.setOnClickListener(this);

        helpImage=findViewById(R.id.ic_help);
        helpImage.setOnClickListener(this);

        vipImage=findViewById(R.id.ic_vip);
        vipImage.setOnClickListener(this);

        contactImage=findViewById(R.id.ic_contact);
        contactImage.setOnClickListener(this);

        vipLayout=findViewById(R.id.ic_vip_layout);
        helpLayout=findViewById(R.id.ic_help_layout);

        boolean showCamera=false;
        channelInfoText=findViewById(R.id.tvChannelInfo);
        ChannelInfoResponse channelInfoResponse=LocalDataStore.getChannelInfo(this);
        if(channelInfoResponse!=null) {
            // The stored content holds literal backslash-n pairs. Replacing them with real
            // newlines lets the TextView break lines, so a stored "a\nb" shows as two lines.
            String content=channelInfoResponse.getContent().replace("\\n","\n");
            channelInfoText.setText(content);
        }

        updateFreeViews(channelInfoResponse);

        OrderInfoResponse orderInfoResponse=LocalDataStore.getOrderInfo(this);

        if(orderInfoResponse!=null){
            int isFree=orderInfoResponse.getIsFree();
            // Camera mode needs both an order with isFree 0 and the AppState unlock. It hides the
            // VIP and help rows and replaces the channel text set above with a fixed hint.
            if(isFree==0&& AppState.featureUnlocked){
                showCamera=true;
                startImage.setNormalDrawable(this.getResources().getDrawable(R.mipmap.start_normal1));
                startImage.setSelectedDrawable(this.getResources().getDrawable(R.mipmap.start_press1));
                startImage.setImageDrawable(this.getResources().getDrawable(R.mipmap.start_normal1));
                vipLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                channelInfoText.setText("\n【温馨提示】\n 1.点击启动可以进入相机哦，开始美颜吧！ \n 2. 问题请联系客服（工作日09:00-18:00）");
            }
        }

        // The hadfirstuse flag limits the AdDialog prompt to the first launch with fresh
        // preferences. It is written right after show, so later launches skip the prompt even if
        // the user closed it at once.
        if(!showCamera&&!(boolean)SharedPreferencesUtils.getParam(this,"hadfirstuse",false)){
            AdDialog promptDialog=new AdDialog(this);
            promptDialog.show(-13);
            SharedPreferencesUtils.setParam(this,"hadfirstuse",true);
        }
        if (AppState.isCustomerServiceMode) {
            contactUsText=findViewById(R.id.tvContactus);
            contactUsText.setText("个人中心");
            contactImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grzx));
        }
        if(AppState.isCustomerServiceMode){
            contactUsText=findViewById(R.id.tvContactus);
            contactUsText.setText("客服&退款");
        }

        // Opens SelectAppActivity without finishing this screen, unlike the start routes.
        ImageView switchImage = findViewById(R.id.ic_qh);
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SelectAppActivity.class));
            }
        });

        // PrivacyDialog is shown only when a required permission is missing. Its listener maps
        // action 2 to the system app settings and action 1 to closing this screen; any other
        // action leaves the screen as it is.
        if (!PermissionHelper.hasPermissions(this, PermissionRequester.requiredPermissions)) {
            PrivacyDialog permissionDialog=new PrivacyDialog(this,this);
            permissionDialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(int action) {
                    if(action==2){
                        PermissionHelper.openAppSettings(MainActivity.this);
                    }
                    else if(action==1){
                        MainActivity.this.finish();
                    }
                }
            });
            permissionDialog.show(-13);
        }

    }
    /**
     * Sets the trial-related views from memotype. 0 hides both; 1 and 3 show memotext as HTML, and
     * 3 also opens the share board on tap; 2 decides from the cached order. A null response hides
     * both, and any other value leaves both as laid out.
     */
    private void updateFreeViews(ChannelInfoResponse response){
        clickFreeText=findViewById(R.id.click_free);
        freeDataText=findViewById(R.id.free_data);
        if(response==null){
            clickFreeText.setVisibility(View.GONE);
            freeDataText.setVisibility(View.GONE);
            return;
        }
        int memotype=response.getMemotype();
        switch(memotype){
            case 0:
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.GONE);
                break;
            case 1:
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.VISIBLE);
                freeDataText.setText(Html.fromHtml(response.getMemotext()));
                break;
            case 2:
                // Only memotype 2 gives click_free a listener, so the click_free branch in
                // onClickEx can only be reached after this line has run.
                clickFreeText.setOnClickListener(this);
                clickFreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                OrderInfoResponse orderInfoResponse=LocalDataStore.getOrderInfo(this);

                // With no cached order, the start button takes the second artwork set and the link
                // is removed from the layout.
                if(orderInfoResponse==null){
                    startImage.setNormalDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    startImage.setSelectedDrawable(this.getResources().getDrawable(R.mipmap.start_press2));
                    startImage.setImageDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    clickFreeText.setVisibility(View.GONE);
                    break;
                }

                String dateValue=orderInfoResponse.getEnddate();

                int priceType=orderInfoResponse.getPricetype();

                int isFree=orderInfoResponse.getIsFree();

                freeDataText.setText(dateValue);

                OrderStatusHelper accountState=new OrderStatusHelper(this);

                // Price types 1, 3 and 4, an order with isFree 0, or an active account hide both
                // views but keep their space. For example, pricetype 3 with isFree 1 lands here
                // even when the account is inactive.
                if(priceType==1||priceType==3||priceType==4||isFree==0||accountState.isActive()){
                    clickFreeText.setVisibility(View.INVISIBLE);
                    freeDataText.setVisibility(View.INVISIBLE);
                }else if(priceType==5) {
                    clickFreeText.setVisibility(View.GONE);
                    if (accountState.isActive()) {
                        break;
                    }

                    // The demo stays open only when review mode, payment and login all hold. If
                    // any one fails, the text asks for a recharge and the first start artwork is
                    // kept.
                    boolean freeUserCannotUseDemo =
                            !AppState.isReviewMode || !AppState.isPayEnabled || !UserConfig.isLoggedIn();
                    if (freeUserCannotUseDemo) {
                        freeDataText.setText("抱歉，您已免费试用过，请先充值！");
                        break;
                    }

                    startImage.setNormalDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    startImage.setSelectedDrawable(this.getResources().getDrawable(R.mipmap.start_press2));
                    startImage.setImageDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    clickFreeText.setVisibility(View.GONE);
                }else{
                    startImage.setNormalDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    startImage.setSelectedDrawable(this.getResources().getDrawable(R.mipmap.start_press2));
                    startImage.setImageDrawable(this.getResources().getDrawable(R.mipmap.start_normal2));
                    clickFreeText.setVisibility(View.GONE);
                }
                break;
            case 3:
                clickFreeText.setVisibility(View.GONE);
                freeDataText.setVisibility(View.VISIBLE);
                freeDataText.setText(Html.fromHtml(response.getMemotext()));

                // Tapping the trial text in mode 3 opens the share board. The share result then
                // drives a query through shareListener.
                freeDataText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareBoard();
                    }
                });
                break;
        }
    }

    /**
     * Callback for shares launched from showShareBoard. Only onResult starts an OrderQueryThread,
     * which reports to dialogHandler; errors and cancels show at most a toast and make no request.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MainActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            Logger.log(Logger.TAG, "onResult");
            new OrderQueryThread(MainActivity.this, dialogHandler, -3).start();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MainActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            Logger.log(Logger.TAG, "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Logger.log(Logger.TAG, "onCancel");

        }
    };

    /**
     * Sets the WeChat and QQ keys from PayConfig before opening the board, so the chosen platform
     * has its keys when the share starts. PayHelper.init runs first with this activity. The board
     * lists WeChat, WeChat Moments and QQ, with no cancel button and no indicator.
     */
    private void showShareBoard(){
        PayHelper.init(this);
        PlatformConfig.setWeixin(PayConfig.WEIXIN_APP_ID,PayConfig.WEIXIN_SECRET);
        PlatformConfig.setQQZone(PayConfig.QQ_APP_ID,PayConfig.QQ_KEY);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setTitleText("分享");
        new ShareAction(MainActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        ShareAction shareAction = null;
                        // WeChat targets get plain text from buildShareText, while QQ gets a web
                        // card built from the share URL and share data. Any other platform returns
                        // before share(), which also keeps shareAction non-null when share() is
                        // called.
                        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            shareAction = new ShareAction(MainActivity.this).setPlatform(share_media).setCallback(shareListener)
                                    .withText(LocalDataStore.buildShareText(MainActivity.this));
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            UMWeb web = new UMWeb(LocalDataStore.getShareUrl(MainActivity.this));
                            web.setTitle("视频美颜版");
                            web.setDescription(LocalDataStore.getShareData(MainActivity.this));
                            shareAction = new ShareAction(MainActivity.this).setPlatform(share_media)
                                    .setCallback(shareListener).withMedia(web);
                        } else {
                            return;
                        }
                        shareAction.share();
                    }
                }).open(config);
    }

    /**
     * Logs click_demo first. An active account skips the network step and goes straight to
     * DoubleOpenActivity, finishing this screen. Otherwise it starts an OrderQueryThread whose
     * result goes to demoHandler.
     */
    private void runDemo(){
        MobclickAgent.onEvent(this,"click_demo");

        OrderStatusHelper accountState=new OrderStatusHelper(this);

        if(accountState.isActive()){
            Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
            startActivity(intent);
            MainActivity.this.finish();
            return;
        }

        OrderQueryThread requestThread = new OrderQueryThread(MainActivity.this,
                demoHandler, -1);
        requestThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can complete platform round
        // trips and report them to shareListener.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Help runs without a permission request. Every other button waits for PermissionRequester: on
     * grant it collects device info and then runs onClickEx. On denial it shows a toast only when
     * the denied list is non-empty, so an empty list is denied silently.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_help) {
            onClickEx(v);
            return;
        }

        // All other buttons require the runtime permissions first
        PermissionRequester.from(MainActivity.this).requestRequiredPermissions(
                new PermissionCallback() {
                    @Override
                    public void onAllowed() {
                        DeviceInfo.collectDeviceInfo(MainActivity.this);
                        onClickEx(v);
                    }

                    @Override
                    public void onDenied(String denyString) {
                        if (!TextUtils.isEmpty(denyString)) {
                            Toast.makeText(MainActivity.this, "请去设置权限设置打开" + denyString,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Runs the action for a button once permissions are settled. While ClickThrottle blocks, every
     * tap is dropped.
     */
    public void onClickEx(View v) {
        if(ClickThrottle.isDoubleClick()) {
            return;
        }

        // The start button is checked in order: an order with isFree 0 goes to the camera or the
        // launch query and stops; then an active account opens DoubleOpenActivity; then the demo
        // rule; last, trial activation or recharge.
        if (v.getId() == R.id.start_image) {
            startImage.setChecked(!startImage.isChecked());
            MobclickAgent.onEvent(MainActivity.this, "click_make");
            OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
            if (orderInfoResponse != null) {
                int isFree = orderInfoResponse.getIsFree();
                if (isFree == 0) {
                    if (AppState.featureUnlocked) {
                        Intent cameraIntent = new Intent(this, CameraActivity.class);
                        MainActivity.this.startActivity(cameraIntent);
                    } else {
                        OrderQueryThread requestThread = new OrderQueryThread(MainActivity.this,
                                launchHandler, -2);
                        requestThread.start();
                    }

                    return;
                }

                OrderStatusHelper accountState = new OrderStatusHelper(this);
                if (accountState.isActive()) {
                    // An active account in state 2 skips StartRunning; any other active state
                    // records it before DoubleOpenActivity opens.
                    if (accountState.getState() != 2) {
                        SharedPreferencesUtils.StartRunning(MainActivity.this);
                    }

                    Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                    startActivity(intent);
                    MainActivity.this.finish();
                    return;
                }
            }

            boolean singleVip = false;
            ChannelInfoResponse channelInfoResponse = LocalDataStore.getChannelInfo(this);
            if (channelInfoResponse != null) {
                singleVip = channelInfoResponse.getMemotype() == 2;
                // Memotype 2 with pricetype 0 or 2 runs the demo. For example, pricetype 2 with
                // isFree 1 and an inactive account reaches runDemo here. A null order skips this
                // check and falls through to the trial test below.
                if (orderInfoResponse != null
                        && (orderInfoResponse.getPricetype() == 0 || orderInfoResponse.getPricetype() == 2)) {
                    if (singleVip) {
                        runDemo();
                        return;
                    }
                }
            }
            // The trial is tried only when review mode, payment and memotype 2 all hold. Because
            // && short-circuits, activateTrial runs only after those three pass. Any failure opens
            // VipRechargeActivity and keeps this screen.
            if (AppState.isReviewMode
                    && AppState.isPayEnabled
                    && singleVip
                    && PayDataLoader.activateTrial()) {
                Intent intent = new Intent(MainActivity.this, DoubleOpenActivity.class);
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(this, VipRechargeActivity.class));
            }
        } else if (v.getId() == R.id.click_free) {
            runDemo();
        } else if (v.getId() == R.id.ic_help) {
            // Reached straight from onClick without a permission request, but still subject to the
            // throttle above.
            helpImage.setChecked(!helpImage.isChecked());
            AdDialog promptDialog=new AdDialog(this);
            promptDialog.show(-13);
        } else if (v.getId() == R.id.ic_vip) {
            vipImage.setChecked(!vipImage.isChecked());
            // In customer service mode the VIP and contact buttons swap roles: VIP opens customer
            // service, and contact opens settings.
            if(AppState.isCustomerServiceMode){
                startActivity(new Intent(this, CustomerServiceActivity.class));
            }else {
                startActivity(new Intent(this, VipRechargeActivity.class));
            }
        } else if (v.getId() == R.id.ic_contact) {
            contactImage.setChecked(!contactImage.isChecked());
            if (AppState.isCustomerServiceMode) {
                startActivity(new Intent(this, SettingActivity.class));
            }else{
                startActivity(new Intent(this, CustomerServiceActivity.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welnovo_activity_main);

        // initViews must run after setContentView, because each findViewById in it reads the
        // inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loader here keeps the dialog from outliving the activity when it is
        // destroyed during a query.
        LoadingDialog.dismiss(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with MobclickAgent.onResume below, so the analytics session is timed per visible
        // period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }
}

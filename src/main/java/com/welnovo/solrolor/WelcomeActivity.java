/*
 * Runs the app's launch screen: it shows a privacy dialog on first run, initialises analytics and
 * ad SDKs, optionally fetches an OAID, and then starts an OrderSyncTask. From there it either
 * jumps straight to DoubleOpenActivity, or builds the guide pager and shows a splash ad. Two
 * flags, syncDone (set by the task's STATE_DONE message) and splashDone (set by ad callbacks or
 * onResume), gate checkReady. checkReady then opens MainActivity, or reveals the guide's enter
 * button. The timeout message from delayHandler, the ad listeners and the lifecycle methods all
 * feed into that same check.
 */
package com.welnovo.solrolor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.common.SharedPreferencesUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wechat.beauty.app.ui.AgreementActivity;
import unnamed.DateTextUtils;
import com.iols.solrolor.R;
import com.welnovia.lib.utils.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.OrderSyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.SplashAdConfig;
import unnamed.AdTypeSelector;
import unnamed.DelayHandler;
import com.solrolor.lib.DeviceInfo;
import unnamed.AppState;
import unnamed.OaidHelper;
import unnamed.ResultListener;
import unnamed.PrivacyDialog;
import unnamed.PermissionRequester;
import unnamed.PrefsUtil;
import unnamed.DeviceChecker;
import unnamed.TTAdManagerHolder;

public class WelcomeActivity extends Activity implements
        View.OnClickListener, SplashADListener, DelayHandler.Callback, OaidHelper.OaidCallback {
    /**
     * Milliseconds, used both as the ad-load timeout passed to TTAdNative and as the delay before
     * MSG_TIMEOUT reaches onDelayTimeout.
     */
    private static final int SPLASH_TIMEOUT = 3500;
    int counter;
    LinearLayout indicatorContainer;
    private GestureDetector gestureDetector;
    private int swipeThreshold;
    /**
     * Page index last reported by PageSelectListener; FlingListener reads it to know whether the
     * user is on the final guide page.
     */
    private int lastSelectedPage = 0;
    /**
     * Index of the indicator dot currently enabled; updateIndicator disables the dot at this index
     * before moving it.
     */
    private int currentPage;
    private ViewPager guidePager;
    private com.wechat.beauty.app.dialog.viewpager.ViewListPagerAdapter guideAdapter;
    private List<View> pageViews;
    private TextView enterButton;
    private TextView agreementView;
    private TextView privacyView;
    private ImageView[] indicatorDots;
    private static final int[] guideLayouts = new int[]{R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view3};
    /**
     * Set in onStop; onResume treats any return after a stop as the end of the splash.
     */
    private boolean wasStopped;
    private SplashAD splashAd;
    private OrderSyncTask launchTask = null;
    private TTAdNative adNative;
    /**
     * When true, initAdAndSplash dispatches the splash immediately and syncHandler skips its own
     * dispatch; nothing in this class sets it to true.
     */
    private boolean needWaitFlag = false;
    private long adRequestTime = 0;


    /**
     * Ignores indices outside 0..2, the range of guideLayouts, so a bad tag cannot move the pager
     * off its pages.
     */
    private void scrollToPage(int page) {
        if (page >= 0 && page < guideLayouts.length) {
            guidePager.setCurrentItem(page);
        }
    }

    private static final int MSG_TIMEOUT = 1;

    private void loadSplashAd(Activity activity, ViewGroup container,
                              View skipContainer, String appId, String posId,
                              SplashADListener splashListener, int fetchDelay) {
        // Request time is stored before the SDK object is built, so it marks the start of the
        // fetch.
        adRequestTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, skipContainer, appId, posId, splashListener, fetchDelay);
        splashAd.fetchAndShowIn(container);
    }

    /**
     * The granted flag is not inspected; initSdks runs whatever the user answered.
     */
    private void onPermissionResult(Boolean granted) {
        initSdks();
    }

    private void setEnterButtonState(boolean enabled) {
        // Any exception while restyling the button is swallowed, so a missing or failed view never
        // interrupts the launch flow.
        try {
            if (enabled) {
                enterButton.setBackgroundResource(R.mipmap.button);
                enterButton.setText("点击进入");
            } else {
                enterButton.setBackgroundResource(R.mipmap.button_disable);
                enterButton.setText("加载中,请耐心等待");
            }
        } catch (Exception ignored) {
        }
    }


    private class PageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Indicator first, then lastSelectedPage, which FlingListener consults on the next
            // fling.
            updateIndicator(position);
            lastSelectedPage = position;
        }
    }

    private void updateIndicator(int position) {
        // When the position differs from currentPage, the dot at the new position is enabled and
        // the old one disabled. For example, moving from 1 to 2 enables dots[2], disables dots[1]
        // and hides the whole dot row, because 2 is the last page.
        if (position >= 0 && position <= guideLayouts.length) {
            if (currentPage != position) {
                indicatorDots[position].setEnabled(true);
                indicatorDots[currentPage].setEnabled(false);
                currentPage = position;
                if (position == guideLayouts.length - 1) {
                    indicatorContainer.setVisibility(View.GONE);
                } else {
                    indicatorContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void openAgreement(boolean isUserAgreement) {
        Intent intent = new Intent(this, AgreementActivity.class);
        // The extra is true for the user agreement and false for the privacy policy;
        // AgreementActivity reads it under the key isxieyi.
        intent.putExtra("isxieyi", isUserAgreement);
        startActivity(intent);
    }

    /**
     * Builds the full three-page guide; only the last page wires the enter button and the two
     * agreement links, each tagged with a string that onClick matches on.
     */
    private void initGuide() {
        gestureDetector = new GestureDetector(new FlingListener());
        swipeThreshold = DateTextUtils.dpToPx(this, 20f);
        pageViews = new ArrayList<>();
        for (int i = 0; i < guideLayouts.length; i++) {
            View page = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            if (i == guideLayouts.length - 1) {
                enterButton = page.findViewById(R.id.btn_login);
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);

                agreementView = page.findViewById(R.id.user_agreement);
                agreementView.setTag("user");
                agreementView.setOnClickListener(this);
                privacyView = page.findViewById(R.id.yinsi);
                privacyView.setTag("yinsi");
                privacyView.setOnClickListener(this);
            }
            pageViews.add(page);
        }
        guidePager = findViewById(R.id.vp_guide);
        guideAdapter = new com.wechat.beauty.app.dialog.viewpager.ViewListPagerAdapter(pageViews);
        guidePager.setAdapter(guideAdapter);
        guidePager.setOnPageChangeListener(new PageSelectListener());
        indicatorContainer = findViewById(R.id.ll);
        // Must follow the pager setup because initIndicators reads the dot children of the same
        // R.id.ll container.
        initIndicators();
    }

    /**
     * Simple-mode variant: it inflates only the first guide layout, hides the dots, and creates no
     * gesture detector or enter button. As a result, dispatchTouchEvent skips fling handling, and
     * checkReady must start MainActivity directly rather than enable a button.
     */
    private void initSingleGuide() {
        indicatorContainer = findViewById(R.id.ll);
        indicatorContainer.setVisibility(View.GONE);
        swipeThreshold = DateTextUtils.dpToPx(this, 20f);
        pageViews = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            View page = LayoutInflater.from(this).inflate(guideLayouts[i], null);
            pageViews.add(page);
        }
        guidePager = findViewById(R.id.vp_guide);
        guideAdapter = new com.wechat.beauty.app.dialog.viewpager.ViewListPagerAdapter(pageViews);
        guidePager.setAdapter(guideAdapter);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        permissionRequester = new PermissionRequester(this);
        // Permission results arrive through the returned stream; the subscriber forwards them to
        // onPermissionResult, which continues the launch with initSdks.
        permissionRequester.request(PermissionRequester.requiredPermissions).subscribe(granted -> {
            onPermissionResult(granted);
        });
        return;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // gestureDetector is null until initGuide runs, and stays null in simple mode.
        if (gestureDetector != null) {
            if (gestureDetector.onTouchEvent(ev)) {
                // If the gestureDetector handles the event, a swipe has been
                // executed and no more needs to be done.
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        // The event, possibly turned into a cancel above, still goes through normal dispatch, so
        // the pager sees ACTION_CANCEL instead of the fling's final event.
        return super.dispatchTouchEvent(ev);
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent first, MotionEvent second,
                               float velocityX, float velocityY) {
            // Only on the last guide page, and only for a mostly horizontal fling whose start x
            // exceeds its end x by at least swipeThreshold. With a threshold of 60 px, a fling
            // from x 500 to x 400 gives 100, so it returns true and the leftward swipe is
            // cancelled. A rightward fling from 400 to 500 gives -100 and returns false.
            if (lastSelectedPage == guideLayouts.length - 1) {
                if (Math.abs(first.getX() - second.getX()) > Math.abs(first.getY() - second.getY())) {
                    if (first.getX() - second.getX() <= -swipeThreshold
                            || first.getX() - second.getX() >= swipeThreshold) {
                        if (first.getX() - second.getX() >= swipeThreshold) {
                            return true;
                        }
                    }

                }
            }
            return false;
        }

    }


    @Override
    public void onClick(View v) {
        // String tags are tested first; an indicator dot carries an Integer tag, so equals returns
        // false for each string and control reaches the cast below.
        if (v.getTag().equals("enter")) {
            startMain();
            return;
        }
        if (v.getTag().equals("user")) {
            openAgreement(true);
            return;
        }
        if (v.getTag().equals("yinsi")) {
            openAgreement(false);
            return;
        }
        // Reached only for indicator dots, whose tags initIndicators set to their index, so the
        // cast holds for them.
        int p = (Integer) v.getTag();
        scrollToPage(p);
        updateIndicator(p);
    }


    /**
     * 开屏广告请求已结束标志
     */
    private boolean adRequestEnded;


    /**
     * Left empty so the back key cannot leave the launch screen while the task and splash are
     * still pending.
     */
    @Override
    public void onBackPressed() {
    }


    private void initIndicators() {
        // Takes the first three children of R.id.ll as the dots, so the layout must hold at least
        // that many ImageViews in order.
        LinearLayout indicator = findViewById(R.id.ll);
        indicatorDots = new ImageView[guideLayouts.length];
        for (int i = 0; i < guideLayouts.length; i++) {
            indicatorDots[i] = (ImageView) indicator.getChildAt(i);
            indicatorDots[i].setEnabled(false);
            indicatorDots[i].setOnClickListener(this);
            indicatorDots[i].setTag(i);
        }
        // Page 0 starts as the only enabled dot, matching the pager's initial item.
        currentPage = 0;
        indicatorDots[currentPage].setEnabled(true);
    }

    /**
     * 开屏广告与启动任务都结束后进入主界面或显示引导页
     */
    private void checkReady() {
        // The main screen opens only once both the splash ad and the launch task have reported in.
        // splashDone is set by the ad callbacks or onResume, and syncDone by message 2 from the
        // OrderSyncTask. Once both are true this calls startMain, which finishes the activity, so
        // callers guard against a second call.
        if (splashDone && syncDone) {
            // enterDirectly is false on this path in practice, since launchApp only reaches the
            // guide when it is false; simple mode has no enter button, so it goes straight to the
            // main screen.
            if (enterDirectly || AppState.simpleMode) {
                startMain();
                return;
            }
            // Full guide mode: the ad area is swapped for the guide and the enter button becomes
            // active, leaving the move to MainActivity to the user's tap.
            adLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            setEnterButtonState(true);
        }
    }

    private long startTime = 0;
    private boolean enterDirectly = false;

    private void startMain() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // Finishing removes the launch screen from the back stack; any later checkReady call would
        // start MainActivity a second time.
        finish();
    }

    private void startDoubleOpen() {
        startActivity(new Intent(WelcomeActivity.this, DoubleOpenActivity.class));
        finish();
    }


    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startMain();
            super.handleMessage(msg);
        }
    };
    private RelativeLayout adLayout;
    private RelativeLayout mainLayout;
    private final DelayHandler delayHandler = new DelayHandler(this);
    private boolean syncDone = false;
    private boolean splashDone = false;
    private boolean pendingAd = false;

    private Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2 arrives through the handler passed to OrderSyncTask in launchApp. When
                // ads are enabled this returns without checkReady, so splashDone stays false until
                // an ad callback ends the splash.
                case OrderSyncTask.STATE_DONE:
                    syncDone = true;
                    if (!pendingAd) {
                        if (SplashAdConfig.shouldShowSplash(WelcomeActivity.this, SplashAdConfig.firstSplashType)) {
                            dispatchSplash();
                            return;
                        } else {
                            // No splash should be shown, so both ad flags are settled here and
                            // checkReady can proceed at once.
                            splashDone = true;
                            adRequestEnded = true;
                        }
                    }
                    checkReady();
                    break;
            }
        }
    };

    private void dispatchSplash() {
        // The vip image stays hidden from onCreate until an ad is actually dispatched.
        vipImage.setVisibility(View.VISIBLE);
        // AdTypeSelector picks the provider: 0 uses TTAdNative, 2 uses SplashAD, and any other
        // value ends the splash immediately without a request.
        AppState.adType = new AdTypeSelector(this, SplashAdConfig.splashStrategyKey).select();
        if (AppState.adType == 0) {
            // The current time is saved through PrefsUtil under ad_ plus splashAdKey just before a
            // request, alongside the same write in the type 2 branch.
            PrefsUtil.putLong(this, "ad_intervaltime", "ad_" + SplashAdConfig.splashAdKey, System.currentTimeMillis());
            loadTouTiaoSplash();
        } else if (AppState.adType == 2) {
            PrefsUtil.putLong(this, "ad_intervaltime", "ad_" + SplashAdConfig.splashAdKey, System.currentTimeMillis());
            loadQqSplash();
        } else {
            adRequestEnded = true;
            splashDone = true;
            checkReady();
        }
    }

    private void loadTouTiaoSplash() {
        // The custom skip label is hidden because only the SplashAD path updates it, in onADTick.
        skipView.setVisibility(View.GONE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashAdConfig.type0SplashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The load is bounded by SPLASH_TIMEOUT; onError and onTimeout both settle splashDone so
        // checkReady is not left waiting.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Logger.error(Logger.TAG, message);
                adRequestEnded = true;
                splashDone = true;
                checkReady();
            }

            @MainThread
            @Override
            public void onTimeout() {
                adRequestEnded = true;
                splashDone = true;
                checkReady();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                adRequestEnded = true;
                // A loaded ad cancels the pending MSG_TIMEOUT, so onDelayTimeout does not fire
                // while the ad is on screen.
                delayHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // Clearing the container first ensures only this ad view is shown.
                splashContainer.removeAllViews();
                splashContainer.addView(view);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        // Once both flags are true, checkReady has already run and may have
                        // finished the activity, so the call is skipped to avoid starting
                        // MainActivity twice.
                        if (!splashDone || !syncDone) {
                            splashDone = true;
                            checkReady();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (!splashDone || !syncDone) {
                            splashDone = true;
                            checkReady();
                        }
                    }
                });
                // For interaction type 4 a download listener is attached; it shows a toast on
                // pause and on failure, and on the first active progress event only, using the
                // hasShow flag.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Toast.makeText(WelcomeActivity.this, "下载中...", Toast.LENGTH_SHORT).show();
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Toast.makeText(WelcomeActivity.this, "下载暂停...", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Toast.makeText(WelcomeActivity.this, "下载失败...", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, SPLASH_TIMEOUT);
    }

    private void loadQqSplash() {
        // SplashAD handles its own fetch and display in splashContainer, and reports back through
        // this activity's SplashADListener methods.
        loadSplashAd(this, splashContainer, skipView, SplashAdConfig.type2AppId, SplashAdConfig.type2SplashAdId, this, 0);
    }

    private void initAdAndSplash() {
        // adNative must exist before dispatchSplash, which can be triggered from syncHandler once
        // the task reports STATE_DONE.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        // Arms the fallback timeout; onSplashAdLoad cancels it if a TTAdNative ad arrives first.
        delayHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, SPLASH_TIMEOUT);
        if (pendingAd) {
            dispatchSplash();
        }
    }

    /* 以下为开屏广告回调 */

    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked() {
        // getExt may return null, in which case an empty click URL is logged.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
    }

    /**
     * 广告关闭时回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal ends the request and the splash; the guard keeps checkReady from running again
        // after both flags were already true.
        adRequestEnded = true;
        if (!splashDone || !syncDone) {
            splashDone = true;
            checkReady();
        }
    }

    /**
     * 广告曝光时回调
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告数据加载完成时的回调
     *
     * @param expireTimestamp 广告有效期
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp:" + expireTimestamp);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 广告关闭倒计时回调；
     *
     * @param millisUntilFinished 倒计时剩余时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (null != skipView) {
            // Remaining time is rounded to whole seconds; for example, 2600 ms becomes 2.6 and
            // rounds to 3, giving 跳过 3.
            skipView.setText(String.format("跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 请求广告失败时的回调
     *
     * @param adError 包装了错误码和错误信息的对象
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                adError.getErrorCode(),
                adError.getErrorMsg()));
        // A failed request settles both ad flags, so the launch continues as soon as the task has
        // finished.
        adRequestEnded = true;
        splashDone = true;
        checkReady();
    }

    private TextView skipView;
    private ImageView vipImage;
    private FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Views are looked up before the privacy branch, because both branches eventually lead to
        // code that uses them.
        splashContainer = findViewById(R.id.splash_container);
        vipImage = findViewById(R.id.ivGoVip);
        vipImage.setVisibility(View.GONE);
        skipView = findViewById(R.id.skip_view);
        adLayout = findViewById(R.id.ll_ad);
        mainLayout = findViewById(R.id.ll_main);
        if (!SharedPreferencesUtils.IsReadYinsi(this)) {
            PrivacyDialog dialog = new PrivacyDialog(this, this);
            dialog.setResultListener(new ResultListener() {
                @Override
                public void onResult(int btnID) {
                    // btnID 2 records consent, requests permissions (which then continue the
                    // launch), and initialises analytics and crash reporting. btnID 1 closes the
                    // activity, and any other value leaves it open.
                    if (btnID == 2) {
                        SharedPreferencesUtils.StartReadYinsi(WelcomeActivity.this);
                        requestPermissions();
                        UMConfigure.init(getApplication(), "", "", UMConfigure.DEVICE_TYPE_PHONE, null);
                        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                    } else {
                        if (btnID == 1) {
                            finish();
                        }
                    }
                }
            });
            dialog.show(-13);
        } else {
            initSdks();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session brackets this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only forwards to the framework; the launch continues through the subscription set up in
        // requestPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // After the activity has been stopped once, coming back counts as the splash being over.
        // This runs before super.onResume, and checkReady still waits on syncDone.
        if (wasStopped) {
            splashDone = true;
            checkReady();
        }
        super.onResume();
        MobclickAgent.onEvent(this, "open_app");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }

    PermissionRequester permissionRequester;

    public void initSdks() {
        // Config is loaded first, because GDTAdSdk.init reads SplashAdConfig.type2AppId and later
        // splash code reads the other SplashAdConfig values.
        SplashAdConfig.loadConfig(this);
        TTAdManagerHolder.init(this);
        GDTAdSdk.init(this, SplashAdConfig.type2AppId);
        // The OAID is fetched only when the device supports it and it is cached neither in
        // AppState nor in SharedPreferencesUtils. In that case launchApp is deferred to onOaidLoaded.
        if (DeviceChecker.needsOaid() && (DeviceInfo.deviceId == null || DeviceInfo.deviceId.isEmpty())) {
            if (SharedPreferencesUtils.getParam(this, "oaid", "").toString().isEmpty()) {
                new OaidHelper(this).initSdk(this);
                return;
            }
        }
        launchApp();
    }

    @Override
    public void onDelayTimeout(Message msg) {
        switch (msg.what) {
            case MSG_TIMEOUT:
                // Nothing happens if an ad callback already ended the request. Otherwise
                // checkReady runs, and it still acts only when both syncDone and splashDone are
                // true.
                if (!adRequestEnded) {
                    checkReady();
                }
                break;
        }
    }

    /**
     * Created during construction on the main thread, so runnables posted to it run there.
     */
    final Handler mainHandler = new Handler();

    @Override
    public void onOaidLoaded(@NonNull String oaid) {
        // An empty OAID is neither cached nor stored in DeviceInfo, but launchApp still runs.
        if (!oaid.isEmpty()) {
            SharedPreferencesUtils.setParam(this, "oaid", oaid);
            DeviceInfo.deviceId = oaid;
        }
        // The OAID callback thread is not assumed; posting puts launchApp, which inflates views,
        // onto the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                launchApp();
            }
        });
    }

    @SuppressLint("NewApi")
    public void launchApp() {
        DeviceInfo.collectDeviceInfo(this);
        startTime = System.currentTimeMillis();
        // Starts from the stored running flag, then is cleared below unless the current app
        // matches the host package.
        enterDirectly = SharedPreferencesUtils.IsRunning(this);
        // enterDirectly stays true only when the current app is
        // DoubleOpenActivity.hostPackage.
        if (!com.solrolor.lib.selectapp.CurrentAppStore.getCurrentApp(this).equals(DoubleOpenActivity.hostPackage)) {
            enterDirectly = false;
        }
        if (this.enterDirectly) {
            // When entering directly no handler is passed, so message 2 never arrives and the guide and
            // ads are skipped. The activity moves to DoubleOpenActivity unless an upgrade of type
            // 2 is pending, in which case it stays here for Beta.checkUpgrade.
            launchTask = new OrderSyncTask(this, null, true);
            launchTask.start();
            UpgradeInfo info = Beta.getUpgradeInfo();
            if (info != null && info.upgradeType == 2) {
                Beta.checkUpgrade();
                Logger.info(Logger.TAG, "upgradeInfo=" + info.newFeature);
            } else {
                startDoubleOpen();
            }
        } else {
            // With syncHandler attached, the task's STATE_DONE message drives syncDone and the
            // splash decision. prepare is called before start only on this path.
            launchTask = new OrderSyncTask(this, syncHandler, true);
            launchTask.prepare();
            launchTask.start();
            if (AppState.simpleMode) {
                initSingleGuide();
            } else {
                initGuide();
                setEnterButtonState(false);
            }
            // Runs after the guide is built, so the views it and the later callbacks touch already
            // exist.
            initAdAndSplash();
        }
    }
}

/*
 * A launch screen that decides when, and whether, MainActivity opens. initViews either shows a
 * privacy dialog or goes straight to checkDeviceId. checkDeviceId fetches an OAID asynchronously
 * when needed; in both cases it ends in startAdOrMain. If the running flag is set for the host
 * app, startAdOrMain starts an order sync that does not report back and then either checks for an
 * upgrade or exits. Otherwise it starts a sync that reports through syncHandler and schedules a
 * delayed jump. tryEnterMain opens MainActivity only once both syncDone and readyToGo are true;
 * sync completion, the delayed jump and a resume after onStop set those flags.
 */
package com.wechat.beauty.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.commonsdk.UMConfigure;
import com.welnovo.lib.FloatingPanel;
import com.wechat.beauty.app.base.BaseActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.DoubleOpenActivity;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.OrderSyncTask;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.lang.ref.WeakReference;

import unnamed.AppResources;
import unnamed.AppState;
import unnamed.ChoiceListener;
import unnamed.DeviceChecker;
import unnamed.ExitHelper;
import unnamed.DelayHandler;
import unnamed.OaidHelper;
import unnamed.PermissionRequester;
import unnamed.PluginConfigLoader;
import unnamed.PrivacyDialog;
import unnamed.SplashAdConfig;

/**
 * 闪屏页
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class SplashActivity extends BaseActivity implements OaidHelper.OaidCallback, DelayHandler.Callback {
    PermissionRequester permissionRequester;
    // 跳过按钮
    private TextView skipView;
    private ImageView goVipView;
    // 开屏广告展示SplashAd
    private FrameLayout splashContainer;
    /**
     * The delay is in milliseconds: MSG_GO_MAIN fires 3.5 seconds after startDelayedJump.
     */
    private static final int SPLASH_DELAY = 3500;
    private OrderSyncTask syncTask = null;
    /**
     * This is set in onStop and read in onResume. When the user returns after the splash has been
     * in the background, entry to the main screen is attempted right away.
     */
    private boolean stopped;
    private long startTime = 0;
    private boolean beautyRunning = false;
    private boolean permissionGranted = false;
    private static final int MSG_GO_MAIN = 1;
    /**
     * Timeouts reach onDelayTimeout through this handler; tryEnterMain removes any pending one
     * before leaving the screen.
     */
    private final DelayHandler delayHandler = new DelayHandler(this);

    private void closeSplash() {
        ExitHelper.exit(this);
        finish();
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        permissionRequester = new PermissionRequester(this);
        permissionRequester
                .request(PermissionRequester.optionalPermissions)
                .subscribe(b -> checkDeviceId());
    }

    private boolean syncDone = false;
    private boolean readyToGo = false;
    //是否直接跳过开屏广告
    private boolean splashDone;
    private boolean adReady = false;

    /**
     * Removing MSG_GO_MAIN stops a later timeout from calling tryEnterMain again after this
     * activity has already moved on.
     */
    private void tryEnterMain() {
        if (syncDone && readyToGo) {
            delayHandler.removeMessages(MSG_GO_MAIN);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * readyToGo is set as soon as the message is queued, not when it fires. From then on, sync
     * completion alone is enough to enter the main screen.
     */
    private void startDelayedJump() {
        delayHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY);
        readyToGo = true;
    }

    /**
     * The empty body means Back does nothing, so the splash cannot be dismissed with Back.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // If sync has not finished yet, tryEnterMain does nothing here and entry waits for
        // STATE_DONE.
        if (stopped) {
            readyToGo = true;
            tryEnterMain();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * A Handler built with no Looper uses the creating thread's looper, so runnables posted to it
     * run on the thread that created the activity.
     */
    final Handler mainHandler = new Handler();
	/**
	 * The handler holds the activity only through a WeakReference, so a sync message that arrives
	 * late does not keep a finished activity alive.
	 */
	Handler syncHandler = new ActivityHandler(this);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A second launch into an existing task closes right away instead of showing another
        // splash.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        splashContainer = findViewById(AppResources.ViewIds.splash_container);
        goVipView = findViewById(AppResources.ViewIds.ivGoVip);
        goVipView.setVisibility(View.GONE);
        skipView = findViewById(AppResources.ViewIds.skip_view);
        // When AppState.skipPrivacyDialog is set, both the dialog and the permission request are
        // skipped.
        if (AppState.skipPrivacyDialog) {
            checkDeviceId();
            return;
        }
        if (!SharedPreferencesUtils.IsReadYinsi(this)) {
            PrivacyDialog dialog = new PrivacyDialog(this, this);
            dialog.setListener(new ChoiceListener() {
                @Override
                public void onChoice(int index) {
                    // Choice 2 records consent, then requests permissions and starts the Umeng and
                    // Bugly SDKs. Choice 1 closes the splash, and any other index does nothing.
                    if (index == 2) {
                        SharedPreferencesUtils.StartReadYinsi(SplashActivity.this);
                        requestPermissions();
                        UMConfigure.init(getApplication(), "", "", UMConfigure.DEVICE_TYPE_PHONE, null);
                        Bugly.init(getApplicationContext(), PluginConfigLoader.xorDecodeSecond(""), false);
                    } else if (index == 1) {
                        finish();
                    }
                }
            });
            dialog.show(-13);
            return;
        }
        checkDeviceId();
    }

    /**
     * Only STATE_DONE is handled. When an ad is ready, readyToGo must already be true from
     * startDelayedJump. Otherwise both flags are forced true here, so finishing the sync always
     * leads to MainActivity.
     */
    public void handleSyncMessage(Message msg) {
        switch (msg.what) {
            case OrderSyncTask.STATE_DONE: {
                syncDone = true;
                if (adReady) {
                    tryEnterMain();
                } else {
                    readyToGo = true;
                    splashDone = true;
                    tryEnterMain();
                }
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        setFullScreen(true);
        return AppResources.LayoutIds.activity_splash;
    }

    @Override
    public void onDelayTimeout(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            if (!splashDone) {
                tryEnterMain();
            }
        }
    }

    @Override
    public void onOaidLoaded(@NonNull String oaid) {
        // An empty OAID is neither stored nor used as the device id, but the flow still goes on to
        // startAdOrMain.
        if (!oaid.isEmpty()) {
            SharedPreferencesUtils.setParam(this, FloatingPanel.decodeString4(""), oaid);
            DeviceInfo.deviceId = oaid;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startAdOrMain();
            }
        });
    }

    public void checkDeviceId() {
        SplashAdConfig.loadConfig(this);
        // The SDK is queried only when DeviceChecker requires an OAID and neither memory nor
        // preferences already hold an id. In every other case the flow goes straight on.
        if (DeviceChecker.needsOaid() && (DeviceInfo.deviceId == null || DeviceInfo.deviceId.isEmpty())
                && SharedPreferencesUtils.getParam(this, LocalDataStore.xorDecodeD(""), "").toString().isEmpty()) {
            new OaidHelper(this).initSdk(this);
        } else {
            startAdOrMain();
        }
    }

    public void startAdOrMain() {
        DeviceInfo.collectDeviceInfo(this);
        // Review mode clears the cached-ad flag, so readiness is decided again from the stored
        // splash response.
        if (AppState.isReviewMode) {
            AppState.adCached = false;
        }
        if (AppState.adCached) {
            adReady = true;
        } else {
            GetSplashADResponse response = LocalDataStore.getSplashAd(this);
            // A stored response whose getIsad() is 0 marks the ad as ready and caches that result
            // in AppState for later launches.
            if (response != null && response.getIsad() == 0) {
                adReady = true;
                AppState.adCached = true;
            }
        }
        startTime = System.currentTimeMillis();
        beautyRunning = SharedPreferencesUtils.IsRunning(this);
        // The running flag counts only when the stored current app equals the host package.
        if (!CurrentAppStore.getCurrentApp(this).equals(DoubleOpenActivity.hostPackage))
            beautyRunning = false;
        if (beautyRunning) {
            // The null handler means this sync never delivers STATE_DONE here. This path leaves
            // either through Beta.checkUpgrade or through closeSplash.
            syncTask = new OrderSyncTask(this, null, true);
            syncTask.start();
            final UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
            if (upgradeInfo != null && upgradeInfo.upgradeType == 2) {
                Beta.checkUpgrade();
            } else {
                closeSplash();
            }
        } else {
			// The sync reports to syncHandler, and startDelayedJump then arms the timeout and sets
			// readyToGo.
			syncTask = new OrderSyncTask(this, syncHandler, true);
            syncTask.prepare();
            syncTask.start();
            startDelayedJump();
        }
    }

	/**
	 * A static nested class holds no implicit reference to the activity; messages go to
	 * handleSyncMessage only while the activity is still reachable.
	 */
	private static class ActivityHandler extends Handler{
		private final WeakReference<SplashActivity> activityRef;
		
		public ActivityHandler(SplashActivity activity){
			activityRef = new WeakReference<SplashActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg){
			SplashActivity activity = activityRef.get();
			if(activity != null){
				activity.handleSyncMessage(msg);
			}
		}	}
}

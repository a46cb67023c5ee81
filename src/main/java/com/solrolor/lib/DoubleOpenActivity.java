/*
 * Prepares a selected target app inside the host's managed environment and then starts it.
 * onCreate begins a chain: checkUpgrade may show a forced-upgrade dialog, checkNotifyThenStart may
 * show a notification-permission notice, and then initViews decides how to launch. initViews calls
 * launchApp directly, or calls launchTarget, which installs the APK through ServiceProxy on a
 * worker thread. When host and APK bitness or the stored version rules disagree, launchTarget
 * turns to a cached APK or a download, and the download result comes back to messageHandler as
 * MSG_APK_READY. Worker threads change views only by posting to uiHandler, and most methods share
 * the static targetPackage and hostPackage.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.common.SharedPreferencesUtils;
import com.com.wechat.special.lib.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.io.File;
import java.util.List;

import unnamed.ActivityRecord;
import unnamed.ApiCall;
import unnamed.AppState;
import unnamed.BindingRecord;
import unnamed.BottomDialogBuilder;
import unnamed.ByteCodec;
import unnamed.ByteTransform;
import unnamed.Charsets;
import unnamed.ColorUtils;
import unnamed.HostApplication;
import unnamed.Mapper2;
import unnamed.Md5Util;
import unnamed.NativeLibInstaller;
import unnamed.NotifyNoticeDialog;
import unnamed.ObjectStringCodec;
import unnamed.PackageInfoHelper;
import unnamed.PackageStorage;
import unnamed.PermissionUtils;
import unnamed.ProcessInfo;
import unnamed.ProcessLauncher;
import unnamed.R;
import unnamed.ResourceHelper;
import unnamed.RomUtils;
import unnamed.ServiceProxy;
import unnamed.StringDecoder;
import unnamed.Transformer;
import unnamed.UpgradeCallback;
import unnamed.UpgradeDialogHelper;
import unnamed.UpgradeManager;
import unnamed.UpgradeManager.UpgradeType;
import unnamed.ValueConverter;
import unnamed.XorStringUtils;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class DoubleOpenActivity extends Activity {
    private static final int SPLASH_DELAY_MS = 2000;
    /**
     * Message code that messageHandler turns into a launchFromCache call, with the APK path
     * carried in message.obj.
     */
    private static final int MSG_APK_READY = 1;

    /**
     * Static, so every instance sees the same value; checkNotifyThenStart sets it to the currently
     * selected app before initViews runs.
     */
    public static String targetPackage = "";
    /**
     * Compared with targetPackage and with the package name parsed from a cached APK; this class
     * never assigns it.
     */
    public static String hostPackage = "";

    private RelativeLayout mainLayout;
    private RelativeLayout adLayout;
    private TextView skipView;
    private FrameLayout splashContainer;
    TextView mainTextView;
    TextView exitView;
    TextView kefuView;

    private boolean busy = false;
    final Handler uiHandler = new Handler();
    com.com.wechat.special.lib.ArmDownloadDialog armDownloadDialog;
    UpdateDialog updateDialog;
    final String emptyValue = "";
    /**
     * Filled by readTargetVersionCode in initViews before any decideLaunchMode call, which
     * compares it with the stored min/max version bounds; 0 means the target is not installed.
     */
    int targetVersionCode = 0;
    /**
     * Set when the user answers 1 in the forced-upgrade dialog, so the re-entered checkUpgrade
     * skips the dialog and moves on.
     */
    private boolean upgradeDeferred = false;
    /**
     * Set once the notification notice is dismissed with result 1, so a later checkNotifyThenStart
     * does not show it again.
     */
    private boolean notifyShown = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views; the download dialog and downloader receive this
     * handler.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_APK_READY:
                    launchFromCache(message.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scans every installed package instead of querying one, and keeps the label of the last
     * match; the label is loaded through the host application's PackageManager, and any exception
     * leaves the result "".
     */
    public static String getAppLabel(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo info = packages.get(i);
                if (info.packageName.equals(packageName)) {
                    appName = info.applicationInfo
                            .loadLabel(HostApplication.getInstance().getPackageManager())
                            .toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName.isEmpty() ? "" : appName;
    }

    /**
     * 后台处理缓存 APK，成功后启动目标应用，失败时显示错误并上报
     */
    private void launchFromCache(final String cacheApkPath) {
        // The Thread(String) constructor only names the thread from the helper chain's output. The
        // work runs off the main thread because installPackage may be slow.
        new Thread(PermissionUtils.decodeFourth(StringDecoder.decodeXorA(Transformer.transform(Mapper2.map("")))))
        {
            @Override
            public void run() {
                try {
                    busy = true;
                    // Makes sure the main layout, not the ad layout, is visible before progress
                    // text is shown in it.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showAdLayout(false);
                        }
                    });
                    String app = com.solrolor.lib.selectapp.CurrentAppStore.decode(com.wechat.beauty.app.dialog.XorStringDecoder.decodeXor3eAnd1a(BottomDialogBuilder.build(LocalDataStore.xorDecodeD(emptyValue))));
                    // showMessageOnly and showErrorMessage post to uiHandler themselves, so this
                    // worker can call them directly.
                    showMessageOnly(app);
                    // A negative return code means the install failed; then the error text is
                    // shown and a report is sent with the model, device id and SDK version, and
                    // nothing is launched.
                    int code = ServiceProxy.getInstance().installPackage(cacheApkPath, 2);
                    if (code < 0) {
                        showErrorMessage(PackageStorage.xorDecodeC(com.welnovo.lib.PermissionHelper.decodeString1(com.welnovo.lib.PermissionHelper.decodeString3(ColorUtils.encodeString(emptyValue)))));
                        MobclickAgent.reportError(DoubleOpenActivity.this, com.solrolor.lib.selectapp.CurrentAppStore.decode(com.wechat.beauty.app.dialog.XorStringDecoder.decodeXor3eAnd1a(BottomDialogBuilder.build(LocalDataStore.xorDecodeD(emptyValue)))) + targetPackage +
                                PackageStorage.xorDecodeC(com.welnovo.lib.PermissionHelper.decodeString1(com.welnovo.lib.PermissionHelper.decodeString3(ColorUtils.encodeString(emptyValue)))) + DeviceInfo.model + com.solrolor.lib.selectapp.CurrentAppStore.decode(com.wechat.beauty.app.dialog.XorStringDecoder.decodeXor3eAnd1a(BottomDialogBuilder.build(LocalDataStore.xorDecodeD(emptyValue)))) +
                                DeviceInfo.deviceId + PackageStorage.xorDecodeC(com.welnovo.lib.PermissionHelper.decodeString1(com.welnovo.lib.PermissionHelper.decodeString3(ColorUtils.encodeString(emptyValue))))
                                + DeviceInfo.sdkVersion);
                    } else {
                        // launchApp touches views and may finish the activity, so it goes back to
                        // the main thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                launchApp();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(com.solrolor.lib.selectapp.CurrentAppStore.decode(com.wechat.beauty.app.dialog.XorStringDecoder.decodeXor3eAnd1a(BottomDialogBuilder.build(LocalDataStore.xorDecodeD(emptyValue)))));
                }
            }
        }.start();
    }

    /**
     * Exactly one of the two layouts is visible after each call; every call in this class passes
     * false, so mainLayout ends up shown.
     */
    private void showAdLayout(boolean show) {
        if (show) {
            adLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查缓存 APK 并尝试启动
     * 附加校验：对比当前宿主包名、VersionCode、过滤规则
     * @param pkg 目标包名
     * @param arch 缓存对应的架构类型
     * @return true=已交由缓存启动，false=缓存不存在或校验失败（走下载）
     */
    private boolean tryLaunchCachedApk(String pkg, int arch) {
        // The cache path depends on both the package and the arch (1 or 2), matching the path that
        // launchTarget writes to after copying the installed APK.
        String cachedPath = ExternalStorage.createFilePath(this, pkg, arch);
        File cachedFile = new File(cachedPath);
        // A missing or zero-length file counts as no cache, and the caller falls back to
        // downloading.
        if (!cachedFile.exists() || cachedFile.length() <= 0) {
            return false;
        }
        // 1. 基础解析
        PackageParser.Package parsed = null;
        try {
            // Parse failures are only logged; parsed then stays null and the next check rejects
            // the file.
            parsed = PackageInfoHelper.parseFile(cachedFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (parsed == null || parsed.packageName == null) return false;
            // 2. 包名须与宿主包名一致
            if (!parsed.packageName.equals(hostPackage)) {
                return false;
            }
            OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
            if (orderInfoResponse != null) {
                // Example: with minver 100 and maxver 200, version 150 passes, while 99 and 200
                // fail because the upper bound is exclusive; a bound of 0 or less turns that check
                // off.
                int minVersion = orderInfoResponse.getMinver();
                // 3. VersionCode 区间校验
                if (minVersion > 0 && parsed.mVersionCode < minVersion) {
                    return false;
                }
                int maxVersion = orderInfoResponse.getMaxver();
                if (maxVersion > 0 && parsed.mVersionCode >= maxVersion) {
                    return false;
                }
                // 4. 过滤规则校验
                if (orderInfoResponse.getUseser() != 1) {
                    // OK
                } else {
                    return false;
                }
            }
            // 校验通过，直接启动
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after every check passes or no order info exists; launchFromCache starts
        // its own thread, so true returns at once.
        launchFromCache(cachedPath);
        return true;
    }

    /**
     * Returns the APK path of the first package that matches, or "" when the package is not
     * installed; unlike getAppLabel, exceptions from PackageManager propagate.
     */
    public static String getAppSourceDir(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo info = packages.get(i);
            if (info.packageName.equals(packageName)) {
                return info.applicationInfo.sourceDir;
            }
        }
        return "";
    }

    private void initViews() {
        try {
            OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
            if (orderInfoResponse != null) {
                // Only 1 or 2 are stored, so any other value leaves the previous AppState.armType
                // unchanged.
                int armType = orderInfoResponse.getArmtype();
                if (armType == 1 || armType == 2) {
                    AppState.armType = orderInfoResponse.getArmtype();
                }
                int mIsHeHui = orderInfoResponse.getIshh();
                // ishh equal to 1 turns off download dialogs, and launchTarget then downloads
                // without one.
                AppState.allowDialog = mIsHeHui != 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        skipView = findViewById(R.id.skip_view);
        splashContainer = findViewById(R.id.splash_container);
        exitView = findViewById(R.id.txtBiantai);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        kefuView = findViewById(R.id.txtKefu);
        kefuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is started from the host application context rather than this
                // activity, so it needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(DoubleOpenActivity.this, CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                HostApplication.getInstance().getHostContext().startActivity(intent);
            }
        });

        mainLayout = findViewById(R.id.ll_main);
        adLayout = findViewById(R.id.ll_ad);

        mainTextView = findViewById(R.id.txtMain);
        // Must come before any decideLaunchMode call below, because that method reads
        // targetVersionCode.
        targetVersionCode = readTargetVersionCode();
        ProcessInfo clone = ServiceProxy.getInstance().getProcessInfo(targetPackage);
        // No process info for the target means it has not been prepared yet, so it is installed as
        // a first run (update false).
        if (clone == null) {
            launchTarget(false);
            return;
        }
        if (targetPackage.equals(hostPackage)) {
            // clone.arch is passed where compareArchState expects an APK path; a nonzero result
            // (bitness differs) triggers a reinstall with update true.
            int archResult = compareArchState(clone.arch);
            if (archResult != 0) {
                launchTarget(true);
                return;
            }
        }
        // Example: clone.minVersion 700 and installed versionCode 800 enters this branch; decision
        // 0 reinstalls with update true, while 1 or 2 falls through to launchApp with the existing
        // setup.
        if (targetPackage.equals(hostPackage) && targetVersionCode > 0 && clone.minVersion > 0 && clone.minVersion < targetVersionCode) {
            String sourceDir = getAppSourceDir(this, targetPackage);
            int decision = decideLaunchMode(sourceDir);
            if (decision == 0) {
                launchTarget(true);
                return;
            }
        }
        // Reached when the existing setup passes every check, so the target starts without any
        // install.
        launchApp();
    }

    /**
     * Posted to the UI thread; hides both the exit and customer-service buttons, so the user sees
     * only the text.
     */
    private void showMessageOnly(final String message) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                exitView.setVisibility(View.GONE);
                kefuView.setVisibility(View.GONE);
                mainTextView.setVisibility(View.VISIBLE);
                mainTextView.setText(message);
            }
        });
    }

    /**
     * 启动 / 下载流程：
     * 1. 切换到主界面并显示提示
     * 2. 目标与宿主包名一致且需要切换模式时，先尝试缓存，缓存不可用则走下载
     * 3. 其余情况处理 APK，必要时写入缓存，然后启动目标应用
     */
    private void launchTarget(final boolean update) {
        // update decides two things: which message is shown and whether an install failure stops
        // the flow. The work runs on a named worker thread.
        new Thread(com.welnovo.lib.WavHeader.decodeSecond(StringDecoder.decodeXorA(Transformer.transform(com.welnovia.lib.utils.ObjectWrapper.wrap(""))))) {
            @Override
            public void run() {
                try {
                    busy = true;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showAdLayout(false);
                        }
                    });
                    String sourceDir = getAppSourceDir(DoubleOpenActivity.this, targetPackage);
                    boolean copyVerified = false;
                    if (targetPackage.equals(hostPackage)) {
                        // 是否需要切换模式检测
                        int decision = decideLaunchMode(sourceDir);
                        if (decision == 1) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only armType 1 tries the cache and ArmDownloadDialog; other
                                    // types use UpdateDialog, and onDestroy releases whichever of
                                    // these was used.
                                    if (AppState.armType == 1) {
                                        // 先检查缓存
                                        boolean cacheHit = tryLaunchCachedApk(targetPackage, 1);
                                        if (cacheHit) {
                                            return;
                                        }
                                        // 缓存不可用，走下载流程
                                        if (AppState.allowDialog) {
                                            armDownloadDialog = new com.com.wechat.special.lib.ArmDownloadDialog(
                                                    DoubleOpenActivity.this, messageHandler, targetPackage, 1);
                                            armDownloadDialog.show(-13);
                                        } else {
                                            showAdLayout(false);
                                            String notice = com.com.wechat.special.lib.CodeUtils.decodeXorH(com.com.wechat.special.lib.CodeUtils.decodeXorG(ObjectStringCodec.encode(com.welnovo.lib.FloatingPanel.decodeString4(""))));
                                            showMessageOnly(notice);
                                            new com.com.wechat.special.lib.ArmDownloader(DoubleOpenActivity.this, messageHandler, targetPackage, 1).start();
                                        }
                                    } else {
                                        // 其他类型使用升级框
                                        updateDialog = new UpdateDialog(DoubleOpenActivity.this, targetPackage, 1);
                                        updateDialog.show(-13);
                                    }
                                }
                            });
                            // Stops the worker here; the posted runnable takes over, and the
                            // install and copy below must not run.
                            return;
                        }
                        // Same as the case above, except the arch is 2, which decideLaunchMode
                        // returns when the host is not 64-bit.
                        if (decision == 2) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppState.armType == 1) {
                                        // 先检查缓存
                                        boolean cacheHit = tryLaunchCachedApk(targetPackage, 2);
                                        if (cacheHit) {
                                            return;
                                        }
                                        // 缓存不可用，走下载流程
                                        if (AppState.allowDialog) {
                                            armDownloadDialog = new com.com.wechat.special.lib.ArmDownloadDialog(
                                                    DoubleOpenActivity.this, messageHandler, targetPackage, 2);
                                            armDownloadDialog.show(-13);
                                        } else {
                                            showAdLayout(false);
                                            String notice = BindingRecord.decodeStringThree(ByteCodec.decode(Charsets.fromBytes(Charsets.toBytes(""))));
                                            showMessageOnly(notice);
                                            new com.com.wechat.special.lib.ArmDownloader(DoubleOpenActivity.this, messageHandler, targetPackage, 2).start();
                                        }
                                    } else {
                                        // 其他类型使用升级框
                                        updateDialog = new UpdateDialog(DoubleOpenActivity.this, targetPackage, 2);
                                        updateDialog.show(-13);
                                    }
                                }
                            });
                            return;
                        }
                    }

                    // The message differs for a first install (update false) and a reinstall
                    // (update true).
                    if (!update) {
                        String message = ActivityRecord.xorDecode(ByteTransform.transform(com.solrolor.lib.pay.AliPayHelper.decodeXor2333(ApiCall.call(""))));
                        showMessageOnly(message);

                    } else {
                        String message = XorStringUtils.decodeFirst(ResourceHelper.unscrambleAsciiB(com.solrolor.camera.CameraFileUtils.xorDecodeTwo(ByteTransform.toBytes(""))));
                        showMessageOnly(message);
                    }

                    // Installs from the installed APK's path. When update is true, a negative code
                    // is ignored and the flow still caches and launches.
                    int code = ServiceProxy.getInstance().installPackage(sourceDir, 2);
                    if (code < 0 && update == false) {
                        showErrorMessage(ActivityRecord.xorDecode(ByteTransform.transform(com.solrolor.lib.pay.AliPayHelper.decodeXor2333(ApiCall.call("")))));
                        MobclickAgent.reportError(DoubleOpenActivity.this, XorStringUtils.decodeFirst(ResourceHelper.unscrambleAsciiB(com.solrolor.camera.CameraFileUtils.xorDecodeTwo(ByteTransform.toBytes(""))))
                                + targetPackage + ActivityRecord.xorDecode(ByteTransform.transform(com.solrolor.lib.pay.AliPayHelper.decodeXor2333(ApiCall.call(""))))
                                + DeviceInfo.model + XorStringUtils.decodeFirst(ResourceHelper.unscrambleAsciiB(com.solrolor.camera.CameraFileUtils.xorDecodeTwo(ByteTransform.toBytes(""))))
                                + DeviceInfo.deviceId + ActivityRecord.xorDecode(ByteTransform.transform(com.solrolor.lib.pay.AliPayHelper.decodeXor2333(ApiCall.call(""))))
                                + DeviceInfo.sdkVersion);
                        return;
                    }
                    // Only the host package is copied to the cache, keyed 1 when the APK is 64-bit
                    // and 2 otherwise, so tryLaunchCachedApk can find it later under the matching
                    // arch.
                    if (targetPackage.equals(hostPackage)) {
                        boolean isX64 = NativeLibInstaller.isApk64Bit(sourceDir);
                        String md5 = Md5Util.computeMd5(new File(sourceDir));
                        String cacheStorage = ExternalStorage.createFilePath(DoubleOpenActivity.this, targetPackage, isX64 ? 1 : 2);
                        File cacheFile = new File(cacheStorage);
                        // mkdirs creates every directory up to the cache path itself. The delete
                        // then removes that last entry, or an older cached file, and leaves only
                        // the parent directories for copyFile.
                        cacheFile.mkdirs();
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        com.welnovia.lib.utils.ObjectWrapper.copyFile(sourceDir, cacheStorage);
                        // 文件校验
                        String toMd5 = Md5Util.computeMd5(cacheFile);
                        copyVerified = md5.equals(toMd5);
                        if (!copyVerified) {
                            cacheFile.delete();
                        }
                    }

                    // 启动应用
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            launchApp();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(DoubleOpenActivity.this, e);
                    showErrorMessage(XorStringUtils.decodeFirst(ResourceHelper.unscrambleAsciiB(com.solrolor.camera.CameraFileUtils.xorDecodeTwo(ByteTransform.toBytes("")))));
                }
            }
        }.start();
    }

    /**
     * 启动应用完成后尝试结束Activity
     */
    private void finishOrWait() {
        // Xiaomi and Huawei devices on Android 6.0 keep the activity open and show only the exit
        // button; every other device finishes right away.
        if (RomUtils.isXiaomi() || RomUtils.isHuawei()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                // 这些机型在 Android 6.0 上不直接结束，改为显示退出按钮
                showExitButton();
                return;
            }
        }
        finish();
    }

    /**
     * 显示错误消息
     * @param message
     */
    private void showErrorMessage(final String message) {
        // Unlike showMessageOnly, this shows the customer-service button, so after a failure the
        // user has a next step.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                exitView.setVisibility(View.GONE);
                kefuView.setVisibility(View.VISIBLE);
                mainTextView.setVisibility(View.VISIBLE);
                mainTextView.setText(message);
            }
        });
    }

    /**
     * Returns 0 when host and APK have the same bitness, 1 when the host is 64-bit and the APK is
     * not, and 2 in the reverse case.
     */
    private int compareArchState(String apkPath) {
        boolean hostIs64Bit = NativeLibInstaller.isHost64Bit();
        boolean targetIs64Bit = NativeLibInstaller.isApk64Bit(apkPath);
        if (hostIs64Bit != targetIs64Bit) {
            return hostIs64Bit ? 1 : 2;
        }
        return 0;
    }

    private void checkUpgrade() {
        UpgradeType upgradeType = UpgradeManager.getUpgradeType();
        // For FORCE, result 1 defers and re-enters, which now goes to checkNotifyThenStart; result
        // 2 hands over to UpgradeManager and ends the chain here; other results do nothing.
        if (upgradeType == UpgradeType.FORCE) {
            if (!upgradeDeferred) {
                UpgradeDialogHelper upgradeDialog = new UpgradeDialogHelper(HostApplication.getInstance().getHostContext(), DoubleOpenActivity.this);
                upgradeDialog.setCallback(new UpgradeCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 1) {
                            upgradeDeferred = true;
                            checkUpgrade();
                            return;
                        }
                        if (result == 2) {
                            UpgradeManager.handleUpgrade(DoubleOpenActivity.this);
                            return;
                        }
                    }
                });
                upgradeDialog.show(-13);
                return;
            } else {
                // Also reached when the user deferred, so after one deferral the flow goes on
                // without showing the dialog again.
                checkNotifyThenStart();
                return;
            }
        }
        // Upgrade types other than FORCE never block the launch.
        checkNotifyThenStart();
    }

    /**
     * 决定启动模式
     * @param apkPath APK 路径
     * @return 0=无需切换，否则宿主为 64 位时返回 1，不是时返回 2
     */
    private int decideLaunchMode(String apkPath) {
        boolean hostIs64Bit = NativeLibInstaller.isHost64Bit();
        boolean targetIs64Bit = NativeLibInstaller.isApk64Bit(apkPath);
        OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
        boolean mustSwitch = false;
        if (orderInfoResponse != null) {
            int filterRule = orderInfoResponse.getUseser();
            int minVersion = orderInfoResponse.getMinver();
            int maxVersion = orderInfoResponse.getMaxver();
            mustSwitch = filterRule == 1;
            if (minVersion > 0 && targetVersionCode < minVersion) {
                mustSwitch = true;
            }
            if (maxVersion > 0 && targetVersionCode >= maxVersion) {
                mustSwitch = true;
            }
        }
        if (hostIs64Bit == targetIs64Bit && !mustSwitch) {
            return 0;
        } else {
            return hostIs64Bit ? 1 : 2;
        }
    }

    private void showExitButton() {
        // Posted to the UI thread; only the exit text stays visible, so the user can close the
        // screen when finishOrWait does not.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                exitView.setVisibility(View.VISIBLE);
                kefuView.setVisibility(View.GONE);
                mainTextView.setVisibility(View.GONE);
            }
        });
    }

    private void launchApp() {
        // A null launch intent means the target has no launcher entry; an error is shown and
        // reported with device details, and nothing is launched.
        Intent intent = getPackageManager().getLaunchIntentForPackage(targetPackage);
        if (intent == null) {
            showErrorMessage(com.welnovo.lib.WavHeader.decodeSecond(BottomDialogBuilder.wrap(ValueConverter.convert(Mapper2.map("")))));
            MobclickAgent.reportError(DoubleOpenActivity.this, PermissionUtils.decodeFourth(StringDecoder.decodeXorA(Transformer.transform(com.welnovia.lib.utils.ObjectWrapper.wrap("")))) + targetPackage + com.welnovo.lib.WavHeader.decodeSecond(BottomDialogBuilder.wrap(ValueConverter.convert(Mapper2.map("")))) +
                    DeviceInfo.model + PermissionUtils.decodeFourth(StringDecoder.decodeXorA(Transformer.transform(com.welnovia.lib.utils.ObjectWrapper.wrap(""))))
                    + DeviceInfo.deviceId + com.welnovo.lib.WavHeader.decodeSecond(BottomDialogBuilder.wrap(ValueConverter.convert(Mapper2.map("")))) + DeviceInfo.sdkVersion);
            return;
        }
        // The intent is handed to ProcessLauncher with argument 0, then finishOrWait closes this
        // screen or shows the exit button.
        ProcessLauncher.getInstance().launch(intent, 0);
        finishOrWait();
    }

    private void checkNotifyThenStart() {
        // Read again on every pass, so initViews and the launch methods always use the currently
        // selected app.
        targetPackage = com.solrolor.lib.selectapp.CurrentAppStore.getCurrentApp(DoubleOpenActivity.this);
        try {
            OrderInfoResponse orderInfoResponse = LocalDataStore.getOrderInfo(this);
            if (orderInfoResponse != null) {
                int notifyPopup = orderInfoResponse.getIspop();
                // The notice needs ispop 1, the preference that allows it, a missing notification
                // permission and no earlier dismissal; only Xiaomi devices pass the app label to
                // the dialog.
                if (notifyPopup == 1 && SharedPreferencesUtils.IsNotifyShow(this)) {
                    boolean enabled = PermissionUtils.hasNotifyPermission(this);
                    if (!enabled && !notifyShown) {
                        String appName = "";
                        if (RomUtils.isXiaomi()) {
                            appName = getAppLabel(this, targetPackage);
                        }
                        NotifyNoticeDialog noticeDialog = new NotifyNoticeDialog(HostApplication.getInstance().getHostContext(), DoubleOpenActivity.this, appName);
                        noticeDialog.setListener(new UpgradeCallback() {
                            @Override
                            public void onResult(int result) {
                                // Result 1 skips the permission and continues with initViews.
                                // Result 2 requests the permission, and onActivityResult with
                                // REQUEST_NOTIFY resumes initViews.
                                if (result == 1) {
                                    notifyShown = true;
                                    initViews();
                                    return;
                                }
                                if (result == 2) {
                                    PermissionUtils.requestNotifyPermission(DoubleOpenActivity.this);
                                    return;
                                }
                            }
                        });
                        noticeDialog.show(-13);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 9999 re-enters the upgrade check, and REQUEST_NOTIFY resumes the launch.
        // Apart from that, resultCode 1000 calls checkUpgrade on its own, so 9999 together with
        // 1000 runs it twice.
        if (requestCode == 9999) {
            checkUpgrade();
        } else if (requestCode == PermissionUtils.REQUEST_NOTIFY) {
            initViews();
        }
        if (resultCode != 1000) {
            return;
        }
        checkUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_open);
        // The whole flow starts here, and no view is bound until initViews runs at the end of the
        // upgrade and notice checks.
        checkUpgrade();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cleanup follows armType because launchTarget creates an ArmDownloadDialog for type 1
        // and an UpdateDialog for others.
        if (AppState.armType == 1) {
            if (armDownloadDialog != null) {
                armDownloadDialog.release();
            }
        } else {
            if (updateDialog != null) {
                updateDialog.cancelDownload();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so that analytics can measure time on
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Returns the versionCode of the first installed package named targetPackage, or 0 when it is
     * not installed; 0 turns off the version branch in initViews.
     */
    public int readTargetVersionCode() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); ++i) {
            PackageInfo info = packages.get(i);
            if (info.packageName.equals(targetPackage)) {
                return info.versionCode;
            }
        }
        return 0;
    }
}

package com.solrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garreza.common.SharedPrefsFactory;
import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.lib.ProcessingPreset;
import com.solrolor.camera.CameraFileUtils;
import com.solrolor.lib.selectapp.CurrentAppStore;

import java.util.Random;

import unnamed.AppState;
import unnamed.HostApplication;
import unnamed.SignatureHasher;
import unnamed.TextCodec;
import unnamed.TextMasker;
import unnamed.TextScrambler;
import unnamed.TextShifter;

public class DeviceInfo {

    public static String deviceId;
    public static String signature;
    public static String uuid;
    public static String brand;
    public static int versionCode;
    public static String versionName;
    public static String sdkVersion;
    public static String metaValue;
    public static String packageName;
    public static String androidId;
    public static String model;
    private static String idOverride = "";

    public static void collectDeviceInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))));
        try {
            deviceId = telephonyManager == null ? null : telephonyManager.getDeviceId(); // the hidden service name gives no service
        } catch (Exception ignored) {
            deviceId = ""; // Android 10+ refuses the id without the privileged phone-state permission
        }
        try {
            if (!idOverride.isEmpty()) {
                deviceId = idOverride;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (deviceId == null || deviceId.isEmpty())) {
                deviceId = SharedPreferencesUtils.getParam(context, TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble(""))))
                        , "").toString();
            }
        } catch (Exception ignored) {
            deviceId = "";
        }
        try {
            brand = android.os.Build.BRAND;
        } catch (Exception ignored) {
            brand = "";
        }
        try {
            SharedPreferences sp = SharedPrefsFactory.getPreferences(context, CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))));
            String savedUuid = sp.getString(TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble(""))))
                    , "");
            if (savedUuid.isEmpty()) {
                SharedPreferences.Editor edit = sp.edit();
                savedUuid = generateUuid();
                edit.putString(CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf(""))))
                        , savedUuid);
                edit.commit();
            }
            uuid = savedUuid;
            if (!idOverride.isEmpty()) {
                uuid = idOverride;
            }
        } catch (Exception ignored) {
        }
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        packageName = context.getPackageName();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            int channelId = 0;
            try {
                channelId = appInfo.metaData.getInt(TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))), 0);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (channelId > 0) {
                metaValue = String.valueOf(channelId);

            } else {
                metaValue = appInfo.metaData.getString(CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))),
                        "");
            }
        } catch (Exception e) {
            metaValue = "";
            e.printStackTrace();
        }
        sdkVersion = Build.VERSION.SDK_INT + "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))));
            if (CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))).equals(androidId)) {
                androidId = "";
            }
            if (!idOverride.isEmpty()) {
                androidId = idOverride;
            }
        } catch (Exception ignored) {
            androidId = "";
        }
        model = Build.MODEL;
        try {
            signature = SignatureHasher.getSignature(context);
        } catch (Exception e) {
            signature = "";
        }

        if (!HostApplication.getInstance().isCloneProcess()) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                boolean isMetaNameMatch = false;
                try {
                    String fromMeta = appInfo.metaData.getString(TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))));
                    if (CameraFileUtils.deobf(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf(""))))
                            .equals(fromMeta.trim().toLowerCase()))
                        isMetaNameMatch = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AppState.isMetaNameMatch = isMetaNameMatch;
            } catch (Exception e) {
                AppState.isMetaNameMatch = false;
                e.printStackTrace();
            }
        } else {
            AppState.isMetaNameMatch = false;
        }

        if (!HostApplication.getInstance().isCloneProcess()) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                boolean isMetaFlagSet = false;
                try {
                    int fromMeta = appInfo.metaData.getInt(TextCodec.reveal(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))));
                    if (fromMeta == 1)
                        isMetaFlagSet = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AppState.isMetaFlagSet = isMetaFlagSet;
            } catch (Exception e) {
                AppState.isMetaFlagSet = false;
                e.printStackTrace();
            }
        } else {
            AppState.isMetaFlagSet = false;
        }
    }

    public static void collectBasicInfo(Context context) {
        try {
            brand = android.os.Build.BRAND;
        } catch (Exception ignored) {
            brand = "";
        }
        try {
            SharedPreferences sp = SharedPrefsFactory.getPreferences(context, CameraFileUtils.deobf(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))));
            String savedUuid = sp.getString(TextCodec.reveal(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf(""))))
                    , "");
            if (savedUuid.isEmpty()) {
                SharedPreferences.Editor edit = sp.edit();
                savedUuid = generateUuid();
                edit.putString(CameraFileUtils.deobf(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble(""))))
                        , savedUuid);
                edit.commit();
            }
            uuid = savedUuid;
            if (!idOverride.isEmpty()) {
                uuid = idOverride;
            }
        } catch (Exception ignored) {
        }
        versionCode = getVersionCode(context);
        versionName = getVersionName(context);
        packageName = context.getPackageName();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            int channelId = 0;
            try {
                channelId = appInfo.metaData.getInt(TextCodec.reveal(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))), 0);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            if (channelId > 0) {
                metaValue = String.valueOf(channelId);

            } else {
                metaValue = appInfo.metaData.getString(CameraFileUtils.deobf(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble("")))),
                        "");
            }
        } catch (Exception e) {
            metaValue = "";
            e.printStackTrace();
        }
        sdkVersion = Build.VERSION.SDK_INT + "";
        model = Build.MODEL;
        try {
            signature = SignatureHasher.getSignature(context);
        } catch (Exception e) {
            signature = "";
        }

        if (!HostApplication.getInstance().isCloneProcess()) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                boolean isMetaNameMatch = false;
                try {
                    String fromMeta = appInfo.metaData.getString(TextCodec.reveal(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf("")))));
                    if (CameraFileUtils.deobf(TextShifter.unshift(TextCodec.decode(TextScrambler.unscramble(""))))
                            .equals(fromMeta.trim().toLowerCase()))
                        isMetaNameMatch = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                AppState.isMetaNameMatch = isMetaNameMatch;
            } catch (Exception e) {
                AppState.isMetaNameMatch = false;
                e.printStackTrace();
            }
        } else {
            AppState.isMetaNameMatch = false;
        }
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String generateUuid() {
        return generateRandomString(16) + System.currentTimeMillis();
    }

    public static String generateSessionId() {
        return generateRandomString(16) + System.currentTimeMillis();
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String generateRandomString(int length) {
        String allChar = TextCodec.reveal(CurrentAppStore.deobf(TextMasker.unmask(ProcessingPreset.deobf(""))));
        if (allChar.isEmpty()) {
            return ""; // the alphabet is hidden (empty at run time): no random part
        }
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        int count = 0;
        while (count < length) {
            sb.append(allChar.charAt(random.nextInt(allChar.length())));
            count++;
        }
        return sb.toString();
    }

    public static String generateCheckedNumber() {
        Random r = new Random();
        int f1 = r.nextInt(9000000) + 1000000;
        int f2 = r.nextInt(9000000) + 1000000;
        String number = f1 + "" + f2;
        char[] numberList = number.toCharArray();
        // Luhn-style check digit: digits at odd positions are doubled
        int evenSum = 0;
        int oddSum = 0;
        for (int i = 0; i < numberList.length; i++) {
            int value = Integer.parseInt(numberList[i] + "");
            if (i % 2 == 0) {
                evenSum += value;
            } else {
                int value2 = value * 2;
                oddSum += (value2 / 10) + (value2 % 10);
            }
        }
        int controlNum = evenSum + oddSum;
        int result = controlNum % 10;
        result = result == 0 ? 0 : 10 - result;
        return number + result + TextCodec.reveal(CurrentAppStore.deobf(TextCodec.decode(ProcessingPreset.deobf(""))));
    }

    /** Android 9 (API 28) or later, where hidden APIs are restricted. */
    public static boolean isPieOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}

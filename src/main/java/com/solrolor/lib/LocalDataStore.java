/*
 * Persists app state in one named preferences file. Server responses (account, order, channel,
 * notice, splash ad, upgrade) are stored as Gson JSON through saveObject and read back with
 * readObject. Timestamps, flags, ints and the customer-service string go through StringCipher
 * under the same file name. The timestamp savers pair with the is...Expired checks, which compare
 * the elapsed milliseconds with a caller-given interval. Read failures are caught and logged, so
 * getters return null or a default rather than throw.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.com.wechat.special.lib.ConfigKeys;
import com.google.gson.Gson;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import unnamed.AppState;
import unnamed.SeparatorDecoder;
import unnamed.StringCipher;
import unnamed.XorStringDecoder;
import unnamed.XorStringUtils;

public class LocalDataStore {

    /**
     * All keys live in the file named by preferencesName, so renaming a key orphans any value
     * already saved under the old one.
     */
    private static final String checkUpgradeTimeKey = "checkupgradetime";//版本更新检测
    private static final String messageInfoKey = "messageinfo"; //公告信息
    private static final String channelInfoKey = "channelinfo"; //渠道信息
    private static final String accountResultKey = "accountResult"; //用户信息
    private static final String orderResultKey = "orderResult"; //订单信息
    private static final String upgradeResultKey = "upgradeResult"; //升级消息
    private static final String kfInfoKey = "kfinfo"; //客服信息
    private static final String splashAdKey = "splashad"; //开屏广告
    private static final String isUpgradeKey = "isupgrade"; //是否升级
    /**
     * One file shared by the JSON objects and by the values written through StringCipher.
     */
    private static final String preferencesName = "beauty_data_save";
    private static final String lastNoticeIdKey = "lastnoticeid"; //最后一条公告id
    private static final String payCacheTimeKey = "paycachetime"; //支付缓存时间
    private static final String checkInfoTimeKey = "checkinfotime"; //上次检测网络时间
    private static final String demoVersionKey = "demoversion";//demo显示版本
    private static final String expireTimeKey = "expiretime";

    //获取用户账号信息
    public static LoginResponse getAccountResult(Context context) {
        // Null when nothing was saved, when the saved value is empty (as after
        // clearAccountResult), or when the JSON does not parse.
        Object object = null;
        try {
            object = readObject(context, accountResultKey, LoginResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (LoginResponse) object;
    }

    //获取公告信息
    public static String getMessageContent() {
        // Falls back to an empty string when no notice is stored, when any step throws, or when
        // the chosen text is 50 characters or shorter.
        String result = "";
        try {
            ChanelMessageResponse chanelMessageResponse = getMessageInfo(AppContextHolder.getContext());
            if (chanelMessageResponse != null) {
                // Mode 2 uses the old content field; any other mode uses the current one.
                String content = SdkInitializer.mode == 2 ? chanelMessageResponse.getOldcontent() : chanelMessageResponse.getContent();
                //判断公告信息是否合法，如果非法，就过滤
                if (content != null && !content.isEmpty() && content.length() > 50) {
                    result = content;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Parses the JSON stored under key as clazz with a new Gson instance. A missing key, an empty
     * value or a parse failure yields null, so callers need only a null check.
     */
    public static Object readObject(Context context, String key, Class clazz) {
        Object object = null;
        try {
            SharedPreferences settings = com.garreza.common.SharedPrefsFactory.getPreferences(context, preferencesName);
            if (settings.contains(key)) {
                String bizValue = settings.getString(key, "");
                // clearAccountResult writes an empty string instead of removing the key, and this
                // check is what turns that cleared value back into null.
                if (TextUtils.isEmpty(bizValue)) {
                    return null;
                }
                Gson gson = new Gson();
                object = gson.fromJson(bizValue, clazz);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * XORs every character with 0x3f, walking from the last index to the first, two per pass. Both
     * steps use the same key, so applying the method twice returns the input. A null argument
     * throws, and a non-String argument throws ClassCastException.
     */
    public static String xorDecodeA(Object obj) {
        String encoded = (String) obj;
        int length = encoded.length();
        char[] decoded = new char[length];
        int i = length - 1;

        while (i >= 0) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x3f);
            i--;
            if (i < 0) {
                break;
            }
            decoded[i] = (char) (encoded.charAt(i) ^ 0x3f);
            i--;
        }
        return new String(decoded);
    }

    /**
     * Renders each byte as two uppercase hex digits: {0x0A, (byte) 0xFF} gives "0AFF". Null stays
     * null, and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        StringBuffer hex = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 before formatting, so no
            // sign-extended "ffffffff" appears.
            String hexBit = Integer.toHexString(bytes[i] & 0xFF);
            // Pads one-digit values with a leading zero so every byte takes exactly two
            // characters, the pairing hexToBytes expects.
            if (hexBit.length() < 2) {
                hex.append(0);
            }
            hex.append(hexBit.toUpperCase());
        }
        return hex.toString();
    }

    public static void saveMessageInfo(Context context, ChanelMessageResponse chanelMessageResponse) {
        saveObject(context, chanelMessageResponse, messageInfoKey);
    }

    public static void saveChannelInfo(Context context, ChannelInfoResponse channelInfo) {
        saveObject(context, channelInfo, channelInfoKey);
    }

    public static void saveSplashAd(Context context, GetSplashADResponse getSplashAdResponse) {
        saveObject(context, getSplashAdResponse, splashAdKey);
    }

    //保存用户账号信息
    public static void saveAccountResult(Context context, LoginResponse loginResponse) {
        saveObject(context, loginResponse, accountResultKey);
        // The login flags follow only whether an object was passed, not its contents, so a
        // response with an empty token still marks the user as logged in.
        AppState.loggedIn = AppState.isLoggedIn = loginResponse != null;
    }

    //保存订单信息
    public static void saveOrderInfo(Context context, OrderInfoResponse orderInfoResponse) {
        long mfday = orderInfoResponse.getMfday();//获取服务器返回的有效期
        // mfday is taken as seconds: 86400 gives an end time 86,400,000 ms (one day) from now. The
        // 1000L factor keeps the product in long, and the end time is set on the caller's object
        // before it is serialized.
        long endtime = System.currentTimeMillis() + mfday * 1000L;//计算实际过期时间
        orderInfoResponse.setEndtime(endtime);
        saveObject(context, orderInfoResponse, orderResultKey);
    }

    public static void saveUpgradeResponse(Context context, UpgradeResponse upgradeResponse) {
        saveObject(context, upgradeResponse, upgradeResultKey);
    }

    /**
     * Serializes with Gson and writes under key with a synchronous commit, so a read right
     * afterwards sees the value. Errors are logged and swallowed, so a failed save is silent.
     */
    public static void saveObject(Context context, Object object, String key) {
        try {
            SharedPreferences.Editor editor = com.garreza.common.SharedPrefsFactory.getPreferences(context, preferencesName).edit();
            Gson gson = new Gson();
            String jsonData = gson.toJson(object);
            editor.putString(key, jsonData);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the response objects, this string goes through StringCipher, so it is read back with
     * getKfInfo, not readObject.
     */
    public static void saveKfInfo(Context context, String kfinfo) {
        StringCipher.putString(context, preferencesName,
                kfInfoKey, kfinfo);
    }

    public static void saveUpgradeFlag(Context context, boolean isUpgrade) {
        StringCipher.putBoolean(context, preferencesName,
                isUpgradeKey, isUpgrade);
    }

    //是否需要检测网络
    public static boolean isCheckInfoExpired(Context context, int checkNetInterval) {
        // True when more than checkNetInterval milliseconds have passed since saveCheckInfoTime.
        // Example: saved 1,000,000, now 1,600,000 and interval 500,000 gives 600,000 > 500,000, so
        // true. With no saved time, the default 0 makes the first call true. A clock moved
        // backwards gives a negative interval and false.
        long lastCheckTime = StringCipher.getLong(context, preferencesName, checkInfoTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastCheckTime;
        if (interval > checkNetInterval) {
            return true;
        }
        return false;
    }

    /**
     * Parses pairs of hex digits into bytes after uppercasing and trimming the ends, so " 0aff "
     * gives {0x0A, (byte) 0xFF}. An odd length or any non-hex character returns null, and a null
     * argument throws.
     */
    public static byte[] hexToBytes(String hexString) {
        hexString = hexString.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch;  // 两位十六进制数中的第一位
            char hex_char1 = hexString.charAt(i); ////两位十六进制数中的第一位
            if (hex_char1 >= '0' && hex_char1 <= '9')
                int_ch = (hex_char1 - 48) * 16;   //// 0 的Ascll为48
            else if (hex_char1 >= 'A' && hex_char1 <= 'F')
                int_ch = (hex_char1 - 55) * 16; //// A 的Ascll为65，减55得10
            else
                return null;
            // The index advances twice per byte, here and in the for header. After this step i is
            // odd, and i / 2 is the byte index: i = 1 writes retData[0], and i = 3 writes
            // retData[1].
            i++;
            char hex_char2 = hexString.charAt(i); ///两位十六进制数中的第二位
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9')
                int_ch2 = (hex_char2 - 48); //// 0 的Ascll为48
            else if (hex_char2 >= 'A' && hex_char2 <= 'F')
                int_ch2 = hex_char2 - 55; //// A 的Ascll为65，减55得10
            else
                return null;
            // Example: 'F' then 'F' gives 15 * 16 + 15 = 255, which the byte cast stores as -1.
            retData[i / 2] = (byte) (int_ch + int_ch2);
        }
        return retData;
    }

    /**
     * Walks backwards from the last index, XORing with 0x0f and 0x4a in turn, so the key a
     * position gets depends on the length. In a 3-character string, indexes 2 and 0 use 0x0f and
     * index 1 uses 0x4a. In a 4-character string, index 3 uses 0x0f and index 0 uses 0x4a.
     */
    public static String xorDecodeB(Object obj) {
        String encoded = (String) obj;
        int length = encoded.length();
        char[] decoded = new char[length];
        int i = length - 1;

        while (i >= 0) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x0f);
            i--;
            if (i < 0) {
                break;
            }
            decoded[i] = (char) (encoded.charAt(i) ^ 0x4a);
            i--;
        }
        return new String(decoded);
    }

    //记录最后一次检测网络时间
    public static void saveCheckInfoTime(Context context) {
        // Pairs with isCheckInfoExpired; calling it restarts the interval from now.
        StringCipher.putLong(context, preferencesName,
                checkInfoTimeKey, System.currentTimeMillis());
    }

    //是否需要检测版本更新
    public static boolean isCheckUpgradeExpired(Context context, int checkNetInterval) {
        // Same elapsed-time rule as isCheckInfoExpired, timed from saveCheckUpgradeTime, and true
        // before the first save.
        long lastCheckTime = StringCipher.getLong(context, preferencesName, checkUpgradeTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastCheckTime;
        if (interval > checkNetInterval) {
            return true;
        }
        return false;
    }

    /**
     * Same backward walk as xorDecodeB, with 0x6d on the last index and 0x79 on the one before it,
     * alternating.
     */
    public static String xorDecodeC(Object obj) {
        String encoded = (String) obj;
        int length = encoded.length();
        char[] decoded = new char[length];
        int i = length - 1;

        while (i >= 0) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x6d);
            i--;
            if (i < 0) {
                break;
            }
            decoded[i] = (char) (encoded.charAt(i) ^ 0x79);
            i--;
        }
        return new String(decoded);
    }

    //记录支付缓存时间
    public static void savePayCacheTime(Context context) {
        // Stamps the current time, so isPayCacheExpired measures from this moment.
        StringCipher.putLong(context, preferencesName,
                payCacheTimeKey, System.currentTimeMillis());
    }

    //支付缓存是否过期
    public static boolean isPayCacheExpired(Context context, int checkNetInterval) {
        // Same elapsed-time rule, timed from savePayCacheTime; true before the first save.
        long lastCheckTime = StringCipher.getLong(context, preferencesName, payCacheTimeKey, 0L);
        long currTime = System.currentTimeMillis();
        long interval = currTime - lastCheckTime;
        if (interval > checkNetInterval) {
            return true;
        }
        return false;
    }

    //获取升级信息
    public static UpgradeResponse getUpgradeResponse(Context context) {
        Object object = null;
        try {
            object = readObject(context, upgradeResultKey, UpgradeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (UpgradeResponse) object;
    }

    /**
     * Same pattern, with 0x3e on the last index and 0x5d on the one before it.
     */
    public static String xorDecodeD(Object obj) {
        String encoded = (String) obj;
        int length = encoded.length();
        char[] decoded = new char[length];
        int i = length - 1;

        while (i >= 0) {
            decoded[i] = (char) (encoded.charAt(i) ^ 0x3e);
            i--;
            if (i < 0) {
                break;
            }
            decoded[i] = (char) (encoded.charAt(i) ^ 0x5d);
            i--;
        }
        return new String(decoded);
    }

    public static void saveLastNoticeId(Context context, int lastnoticeid) {
        StringCipher.putInt(context, preferencesName, lastNoticeIdKey, lastnoticeid);
    }

    public static String getShareUrl(Context context) {
        // The built-in default is used only when no channel info is stored; a stored response with
        // an empty or null share URL returns that value as it is.
        ChannelInfoResponse response = getChannelInfo(context);
        if (response == null) {
            return AppState.defaultShareUrl;
        }
        return response.getShareurl();
    }

    public static void saveDemoVersion(Context context, int versionCode) {
        StringCipher.putInt(context, preferencesName, demoVersionKey, versionCode);

    }


    public static int getDemoVersion(Context context) {
        // Returns 0 when unset; DemoVersionManager.isDemoExpired compares this value with the app
        // version code.
        return StringCipher.getInt(context, preferencesName, demoVersionKey, 0);
    }

    //获取公告信息
    public static ChanelMessageResponse getMessageInfo(Context context) {
        Object object = null;
        ChanelMessageResponse chanelMessageResponse = null;
        try {
            object = readObject(context, messageInfoKey, ChanelMessageResponse.class);
            chanelMessageResponse = (ChanelMessageResponse) object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chanelMessageResponse;
    }

    public static boolean isUpgrade(Context context) {
        // False until saveUpgradeFlag has run.
        return StringCipher.getBoolean(context, preferencesName, isUpgradeKey, false);
    }

    public static String buildShareText(Context context) {
        // Joins the share text, a decoded delimiter and the share URL, in that order; the text and
        // URL fall back to AppState defaults when no channel info is stored.
        String share = getShareData(context);
        StringBuilder sb = new StringBuilder().insert(0, share);
        String delimiter = XorStringDecoder.decodeBeta(XorStringUtils.decode(SeparatorDecoder.decode(ConfigKeys.decode(","))));
        String shareUrl = getShareUrl(context);
        sb.append(delimiter);
        sb.append(shareUrl);
        return sb.toString();
    }

    //获取订单信息
    public static OrderInfoResponse getOrderInfo(Context context) {
        Object object = null;
        try {
            object = readObject(context, orderResultKey, OrderInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (OrderInfoResponse) object;
    }

    //清空用户信息
    public static void clearAccountResult(Context context) {
        try {
            // Opens the same file through Context.getSharedPreferences directly rather than
            // through SharedPrefsFactory.
            SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(accountResultKey, "");
            editor.commit();
            // The flags are cleared only after commit returns; if anything throws first, they keep
            // their old value.
            AppState.loggedIn = AppState.isLoggedIn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearLoginCredentials(Context context) {
        try {
            // With no stored account, readObject returns null, the next line throws, and the catch
            // leaves everything unchanged. Otherwise token and uid are blanked and the object is
            // saved back, and because it is non-null, saveAccountResult sets the login flags to
            // true.
            LoginResponse loginResponse = (LoginResponse) readObject(context, accountResultKey, LoginResponse.class);
            loginResponse.setToken("");
            loginResponse.setUid("");
            saveAccountResult(context, loginResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getKfInfo(Context context) {
        // Empty string until saveKfInfo has run.
        return StringCipher.getString(context, preferencesName, kfInfoKey, "");
    }

    //记录最后一次版本更新检测时间
    public static void saveCheckUpgradeTime(Context context) {
        StringCipher.putLong(context, preferencesName,
                checkUpgradeTimeKey, System.currentTimeMillis());
    }

    //获取开屏广告
    public static GetSplashADResponse getSplashAd(Context context) {
        // Null when no splash ad was saved or when its JSON fails to parse.
        Object object = null;
        try {
            object = readObject(context, splashAdKey, GetSplashADResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (GetSplashADResponse) object;
    }

    public static Boolean hasShareInfo(Context context) {
        // True when either the share URL or the share data is non-empty; false with no stored
        // channel info or when both are empty.
        ChannelInfoResponse response = getChannelInfo(context);
        if (response == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(response.getShareurl()) && TextUtils.isEmpty(response.getSharedata())) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static int getLastNoticeId(Context context) {
        // 0 until saveLastNoticeId has run.
        return StringCipher.getInt(context, preferencesName, lastNoticeIdKey, 0);
    }

    public static String getShareData(Context context) {
        ChannelInfoResponse response = getChannelInfo(context);
        if (response == null) {
            return AppState.defaultShareData;
        }
        return response.getSharedata();
    }

    public static ChannelInfoResponse getChannelInfo(Context context) {
        Object object = null;
        try {
            object = readObject(context, channelInfoKey, ChannelInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ChannelInfoResponse) object;
    }

    public static String decodeString(Object value) {
        // Returns String.valueOf(value), so null becomes the text "null" and any other object
        // gives its toString result.
        return String.valueOf(value);
    }

    public static String decodeStringC(Object value) {
        // Same as decodeString.
        return String.valueOf(value);
    }

    public static String decodeXorB(Object value) {
        // Same as decodeString.
        return String.valueOf(value);
    }
}

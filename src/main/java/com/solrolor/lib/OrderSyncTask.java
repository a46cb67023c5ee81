/*
 * Runs the sync on its own thread; prepare should be called before start so that every request
 * carries filled device fields. Each of the three groups (config, order, upgrade) is gated by its
 * own timestamp in LocalDataStore, and a timestamp is saved only after a successful fetch, so a
 * failed group is retried on the next run. The finally block guarantees that the handler always
 * hears STATE_DONE, even if an exception occurred.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import unnamed.AppState;

/**
 * The startup sync: fetches from the backend and caches in LocalDataStore what the screens read back (channel info,
 * notice, splash-ad settings, upgrade info and, with withOrder, this device's order), each only when its cache
 * interval has passed. Then it posts message 2 to the handler, also when a request failed.
 */
public class OrderSyncTask extends Thread {

    public static final int STATE_DONE = 2;
    /**
     * 60*60*1000 = 3,600,000 ms, one hour; the 24-hour value, 86,400,000, still fits in an int.
     */
    private static final int CHECK_INFO_INTERVAL = 60 * 60 * 1000;
    private static final int PAY_CACHE_INTERVAL = 10 * 60 * 1000;
    private static final int CHECK_UPGRADE_INTERVAL = 24 * 60 * 60 * 1000;

    private final Context context;
    private final Handler handler;
    private final boolean withOrder;

    public OrderSyncTask(Context context, Handler handler, boolean withOrder) {
        // Holding the application context keeps the thread from pinning an activity while it runs.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        this.withOrder = withOrder;
        // Both login flags are set at construction, from whether an account result is cached,
        // before any network work.
        AppState.loggedIn = AppState.isLoggedIn = LocalDataStore.getAccountResult(this.context) != null;
    }

    /** Makes sure the device fields that every request carries are filled before the sync starts. */
    public void prepare() {
        if (DeviceInfo.packageName == null) {
            DeviceInfo.collectDeviceInfo(context);
        }
    }

    @Override
    public void run() {
        try {
            if (LocalDataStore.isCheckInfoExpired(context, CHECK_INFO_INTERVAL)) {
                ChannelInfoResponse channelInfo = BeautyApi.getChannelInfo();
                ChanelMessageResponse message = BeautyApi.getMessage();
                GetSplashADResponse splashAd = BeautyApi.getSplashAd();
                if (channelInfo != null) {
                    LocalDataStore.saveChannelInfo(context, channelInfo);
                }
                if (message != null) {
                    LocalDataStore.saveMessageInfo(context, message);
                }
                if (splashAd != null) {
                    LocalDataStore.saveSplashAd(context, splashAd);
                }
                // The check time is stored only when all three succeed; if one fails, all three
                // are fetched again on the next run.
                if (channelInfo != null && message != null && splashAd != null) {
                    LocalDataStore.saveCheckInfoTime(context);
                }
            }
            // The order is fetched when none is cached or the cached copy is older than ten
            // minutes, and only when withOrder is set.
            if (withOrder && (LocalDataStore.getOrderInfo(context) == null
                    || LocalDataStore.isPayCacheExpired(context, PAY_CACHE_INTERVAL))) {
                OrderInfoResponse order = BeautyApi.getOrderInfo();
                // Only a status-0 order replaces the cache and refreshes its time, so an error
                // answer leaves the previous order in place.
                if (order != null && order.getStatus() == 0) {
                    LocalDataStore.saveOrderInfo(context, order);
                    LocalDataStore.savePayCacheTime(context);
                }
            }
            if (LocalDataStore.isCheckUpgradeExpired(context, CHECK_UPGRADE_INTERVAL)) {
                UpgradeResponse upgrade = BeautyApi.getUpgrade();
                if (upgrade != null) {
                    LocalDataStore.saveUpgradeResponse(context, upgrade);
                    // The upgrade flag is true only when isupgrade is exactly 1.
                    LocalDataStore.saveUpgradeFlag(context, upgrade.getIsupgrade() == 1);
                    LocalDataStore.saveCheckUpgradeTime(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A null handler simply gets no completion message.
            if (handler != null) {
                Message msg = new Message();
                msg.what = STATE_DONE;
                handler.sendMessage(msg);
            }
        }
    }
}

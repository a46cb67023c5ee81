package com.com.wechat.special.lib;

import android.content.Context;

import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.OrderInfoResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.HostApplication;

/**
 * Reads the VIP state from the cached order (LocalDataStore.getOrderInfo). Price types: 0 none,
 * 1 and 4 without end time, 2 and 3 timed, 5 trial. Timed and trial orders count only until their
 * endtime. The other version calls this class AccountState (isActive = hasAccess, getState =
 * getPriceType).
 */
public class OrderStatusHelper {
    private final OrderInfoResponse orderInfo;
    // The flag the (Context, boolean) form passes; no caller's result depends on it.
    private final boolean checkCache;

    public OrderStatusHelper(Context context) {
        this(context, true);
    }

    public OrderStatusHelper(Context context, boolean checkCache) {
        this.orderInfo = LocalDataStore.getOrderInfo(context);
        this.checkCache = checkCache;
    }

    public int getPriceType() {
        return orderInfo == null ? 0 : orderInfo.getPricetype();
    }

    public long getEndTime() {
        return orderInfo == null ? 0 : orderInfo.getEndtime();
    }

    private static boolean isLifetime(int priceType) {
        return priceType == 1 || priceType == 4;
    }

    private boolean isTimeLeft() {
        return getEndTime() > System.currentTimeMillis();
    }

    /** Paid without end time, or a timed VIP or trial whose end time has not passed. */
    public boolean hasAccess() {
        int priceType = getPriceType();
        if (isLifetime(priceType)) {
            return true;
        }
        return (priceType == 2 || priceType == 3 || priceType == 5) && isTimeLeft();
    }

    /** -1 expired VIP or trial, 0 none, 1 trial, 2 timed VIP, 3 VIP without end time. */
    public int getPayLevel() {
        int priceType = getPriceType();
        if (isLifetime(priceType)) {
            return 3;
        }
        if (priceType == 2 || priceType == 3 || priceType == 5) {
            if (!isTimeLeft()) {
                return -1;
            }
            return priceType == 5 ? 1 : 2;
        }
        return 0;
    }

    /** The time left of a timed order or trial, e.g. "3天5小时"; "" when none is left. */
    public String getRemainingText() {
        long left = getEndTime() - System.currentTimeMillis();
        if (orderInfo == null || left <= 0) {
            return "";
        }
        long minutes = left / 60000L;
        long days = minutes / (24 * 60);
        long hours = (minutes / 60) % 24;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        return hours + "小时" + (minutes % 60) + "分钟";
    }

    /** The end date as the server words it; "" when there is none. */
    public String getEndDateText() {
        if (orderInfo == null || orderInfo.getEnddate() == null) {
            return "";
        }
        return orderInfo.getEnddate();
    }

    /** Buying needs a signed-in account (order field imlogin). */
    public boolean isImLoginEnabled() {
        return orderInfo != null && orderInfo.getImlogin() == 1;
    }

    /** Which pay channels to offer (1..4). */
    public int getPayType() {
        return orderInfo == null ? 0 : orderInfo.getPaytype();
    }

    public List<OrderInfoResponse.PayinfoBean> getPayInfos() {
        if (orderInfo == null || orderInfo.getPayinfo() == null) {
            return new ArrayList<>();
        }
        return orderInfo.getPayinfo();
    }

    /** True when no order is cached or the cached order's end time has passed. */
    public static boolean isLocalCacheExpired() {
        OrderInfoResponse order = LocalDataStore.getOrderInfo(HostApplication.getInstance().getHostContext());
        return order == null || order.getEndtime() <= System.currentTimeMillis();
    }

    /** The other version's name for hasAccess (its AccountState). */
    public boolean isActive() {
        return hasAccess();
    }

    /** The other version's name for getPriceType (its AccountState). */
    public int getState() {
        return getPriceType();
    }
}

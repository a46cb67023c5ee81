/*
 * Builds the JSON body that describes this install and its payment state. Device and app fields
 * are copied from DeviceInfo into an OrderInfoRequest. When AppState.isDataReady is set, the saved
 * PayData and the order info cached by LocalDataStore decide bakid, baktime and isf. The request
 * is serialised with Gson and the whole string is lower-cased, and any exception while building
 * returns an empty string instead of JSON.
 */
package com.solrolor.lib;

import com.com.wechat.special.lib.OrderStatusHelper;
import com.google.gson.Gson;
import com.solrolor.lib.bean.OrderInfoRequest;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.AppState;
import unnamed.HostApplication;

public class OrderInfoJsonBuilder {
    public static String buildOrderInfoJson() {
        try {
            OrderInfoRequest request = new OrderInfoRequest();
            request.setPackagename(DeviceInfo.packageName);
            request.setVercode(DeviceInfo.versionCode);
            request.setUniqueid(DeviceInfo.uuid);
            request.setImei(DeviceInfo.deviceId);
            // An empty or non-numeric channel id counts as 0, DeviceInfo's own default.
            request.setChanleid(String.valueOf(DeviceInfo.metaValue).matches("-?\\d{1,9}") ? Integer.parseInt(DeviceInfo.metaValue) : 0);
            request.setAndroidver(DeviceInfo.androidId);
            request.setModel(DeviceInfo.model);
            request.setMd5(DeviceInfo.signature);
            request.setBrand(DeviceInfo.brand);
            request.setSvername(DeviceInfo.sdkVersion);
            // PayData is only read when AppState.isDataReady is set; otherwise the else branch
            // sends explicit placeholders.
            if (AppState.isDataReady) {
                try {
                    PayData data = PayDataLoader.loadPayData();
                    // When no pay data is stored, bakid, baktime and isf are never set here and
                    // keep whatever defaults OrderInfoRequest has.
                    if (data != null) {
                        request.setBakid(data.uniqueId);
                        // Price types 1 and 4 are handled as one group: they send baktime -1, and
                        // every other type sends the saved payTime.
                        if (data.priceType == 1 || data.priceType == 4) {
                            request.setBaktime(-1);
                        } else {
                            request.setBaktime(data.payTime);
                        }
                        OrderInfoResponse orderInfo = LocalDataStore.getOrderInfo(HostApplication.getInstance().getHostContext());
                        // Flags a mismatch between the saved pay data and the cached order info
                        boolean differs = true;
                        boolean isTime;
                        // isf ends up 1 only when a cached order exists, the cache is not expired,
                        // and either one side is in the {1, 4} group while the other is not, or
                        // both are outside it and payTime is more than 86400000 past endtime. For
                        // example, payTime 200000000 and endtime 100000000 differ by 100000000,
                        // which exceeds the limit, so isf is 1; with endtime 150000000 the gap is
                        // 50000000, so isf is 0.
                        if (orderInfo != null && !OrderStatusHelper.isLocalCacheExpired()) {
                            int pricetype = orderInfo.getPricetype();
                            if (data.priceType == 1 || data.priceType == 4) {
                                if (pricetype == 1 || pricetype == 4) {
                                    differs = false;
                                }
                            } else if (pricetype != 1 && pricetype != 4 && (data.payTime - orderInfo.getEndtime()) <= 86400000) {
                                differs = false;
                            }
                            isTime = differs;
                        } else {
                            isTime = false;
                        }
                        if (isTime) {
                            request.setIsf(1);
                        } else {
                            request.setIsf(0);
                        }
                    }
                } catch (Exception e) {
                    // A failure while loading or comparing pay data is only printed, and the
                    // request is still serialised with whatever fields were set before the
                    // failure.
                    e.printStackTrace();
                }
            } else {
                // No data ready: bakid is sent empty, baktime 0 and isf 0.
                request.setBakid("");
                request.setBaktime(0);
                request.setIsf(0);
            }
            // toLowerCase applies to values as well as keys, so mixed-case strings such as the
            // model or uuid reach the receiver in lower case.
            return new Gson().toJson(request).toLowerCase();
        }  catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

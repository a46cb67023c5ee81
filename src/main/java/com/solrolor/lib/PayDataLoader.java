package com.solrolor.lib;

import com.google.gson.Gson;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.FileUtils;
import unnamed.HostApplication;

/**
 * The device's local order record, a JSON file under external storage beside ".beautydemo", so it
 * outlives a reinstall; OrderInfoJsonBuilder sends it to the server as bakid/baktime. The other
 * version calls activateTrial/resetPayState TrialChecker.canUseTrial/clearTrial.
 */
public class PayDataLoader {
    public static final String payFileName = ".beautypay";

    public static PayData loadPayData() {
        try {
            String json = FileUtils.readFile(payFileName);
            if (json == null || json.isEmpty()) {
                return null;
            }
            return new Gson().fromJson(json, PayData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean savePayData(PayData data) {
        return FileUtils.writeFile(new Gson().toJson(data), payFileName);
    }

    /**
     * The one local trial of a device: true only when no record exists yet and the trial's record
     * could be written, so it can never be taken twice.
     */
    public static boolean activateTrial() {
        if (loadPayData() != null) {
            return false;
        }
        return savePayData(new PayData(DeviceInfo.uuid, 5, System.currentTimeMillis()));
    }

    /** After the server answered a trial request, the record follows the cached order. */
    public static void resetPayState() {
        OrderInfoResponse order = LocalDataStore.getOrderInfo(HostApplication.getInstance().getHostContext());
        if (order == null) {
            return;
        }
        savePayData(new PayData(DeviceInfo.uuid, order.getPricetype(), order.getEndtime()));
    }
}

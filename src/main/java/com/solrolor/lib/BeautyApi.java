package com.solrolor.lib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.bean.UserFeedbackRequest;
import com.solrolor.lib.bean.UserFeedbackResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the app's own backend: JSON over HTTP POST to {@link #baseUrl()} (system property "beauty.api.url",
 * default http://127.0.0.1:8790/). Blocking: call from a worker thread. Every call answers null (or false / -1)
 * when the request fails.
 * <ul>
 * <li>post(path, requestBean or JSON String, responseClass): the generic call the named ones use</li>
 * <li>getChannelInfo() /getchannelinfo, getMessage() /getmessage (notice), getSplashAd() /getsplashad,
 *     getUpgrade() /getupgrade: the startup sync's config (OrderSyncTask)</li>
 * <li>getOrderInfo() /getorderinfo: this device's order (body from OrderInfoJsonBuilder)</li>
 * <li>saveOrder(id) /saveorder: -1 trial, -2 free launch, -3 share reward, >0 a pay option's type</li>
 * <li>getIsPay(GetIsPayRequest) /getispay: pay verification, answers the status (0 = paid)</li>
 * <li>submitFeedback(contact, content) /feedback</li>
 * <li>requestLoginCode(phone) /getcode, login(phone, code) /login, deleteAccount(uid, token) /deleteaccount</li>
 * <li>request(type, json) /report: a fire-and-forget report (DecodeTask)</li>
 * </ul>
 */
public class BeautyApi {

    public static final String URL_PROPERTY = "beauty.api.url";
    private static final String DEFAULT_URL = "http://127.0.0.1:8790/";
    private static final Gson gson = new Gson();

    /** The backend's base URL without the trailing slash. */
    public static String baseUrl() {
        String url = System.getProperty(URL_PROPERTY, DEFAULT_URL);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** POSTs the request (a bean, or a JSON String as it is) to baseUrl()/path and parses the answer; null on failure. */
    public static <T> T post(String path, Object request, Class<T> responseClass) {
        HttpURLConnection conn = null;
        try {
            String body = request instanceof String ? (String) request : gson.toJson(request);
            conn = (HttpURLConnection) new URL(baseUrl() + "/" + path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return gson.fromJson(bytes.toString("UTF-8"), responseClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The device fields every config request carries. */
    private static JsonObject device() {
        JsonObject json = new JsonObject();
        json.addProperty("packagename", DeviceInfo.packageName);
        json.addProperty("vercode", DeviceInfo.versionCode);
        json.addProperty("uniqueid", DeviceInfo.uuid);
        json.addProperty("imei", DeviceInfo.deviceId);
        json.addProperty("channelid", DeviceInfo.metaValue);
        json.addProperty("androidid", DeviceInfo.androidId);
        json.addProperty("model", DeviceInfo.model);
        json.addProperty("brand", DeviceInfo.brand);
        return json;
    }

    public static ChannelInfoResponse getChannelInfo() {
        return post("getchannelinfo", device(), ChannelInfoResponse.class);
    }

    public static ChanelMessageResponse getMessage() {
        return post("getmessage", device(), ChanelMessageResponse.class);
    }

    public static GetSplashADResponse getSplashAd() {
        return post("getsplashad", device(), GetSplashADResponse.class);
    }

    public static UpgradeResponse getUpgrade() {
        return post("getupgrade", device(), UpgradeResponse.class);
    }

    public static OrderInfoResponse getOrderInfo() {
        return post("getorderinfo", OrderInfoJsonBuilder.buildOrderInfoJson(), OrderInfoResponse.class);
    }

    public static OrderInfoResponse saveOrder(int orderId) {
        JsonObject json = device();
        json.addProperty("type", orderId);
        return post("saveorder", json, OrderInfoResponse.class);
    }

    /** The pay status of the request's prepayId: 0 = paid, anything else = not paid, -1 = no answer. */
    public static int getIsPay(GetIsPayRequest request) {
        OrderInfoResponse response = post("getispay", request, OrderInfoResponse.class);
        return response == null ? -1 : response.getStatus();
    }

    public static UserFeedbackResponse submitFeedback(String contact, String content) {
        UserFeedbackRequest request = new UserFeedbackRequest();
        request.setPackagename(DeviceInfo.packageName);
        request.setVercode(DeviceInfo.versionCode);
        request.setUniqueid(DeviceInfo.uuid);
        request.setImei(DeviceInfo.deviceId);
        request.setMd5(DeviceInfo.signature);
        request.setAndroidver(DeviceInfo.sdkVersion);
        request.setModel(DeviceInfo.model);
        request.setContactinfo(contact);
        request.setContent(content);
        return post("feedback", request, UserFeedbackResponse.class);
    }

    public static LoginResponse requestLoginCode(String phone) {
        JsonObject json = device();
        json.addProperty("phone", phone);
        return post("getcode", json, LoginResponse.class);
    }

    public static LoginResponse login(String phone, String code) {
        JsonObject json = device();
        json.addProperty("phone", phone);
        json.addProperty("code", code);
        return post("login", json, LoginResponse.class);
    }

    public static boolean deleteAccount(String uid, String token) {
        JsonObject json = device();
        json.addProperty("uid", uid);
        json.addProperty("token", token);
        LoginResponse response = post("deleteaccount", json, LoginResponse.class);
        return response != null && response.getStatus() == 0;
    }

    public static void request(int type, String requestData) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("data", requestData);
        post("report", json, JsonObject.class);
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String decodeObject(Object value) {
        return String.valueOf(value);
    }

    public static String unmaskStringAlt(Object value) {
        return String.valueOf(value);
    }

    public static String unmaskStringAltThree(Object value) {
        return String.valueOf(value);
    }
}

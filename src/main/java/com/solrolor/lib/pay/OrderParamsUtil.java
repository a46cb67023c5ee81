package com.solrolor.lib.pay;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrolor.lib.bean.SaveOrderRequest;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Builds, joins and signs the order string that AliPayHelper hands to the pay SDK. */
public class OrderParamsUtil {

    /** The order's parameters: the app id, the order (the request plus title, summary and mac) and the time. */
    public static Map<String, String> buildParamMap(String appId, String title, String summary, String mac, SaveOrderRequest request) {
        JsonObject order = new Gson().toJsonTree(request).getAsJsonObject();
        order.addProperty("subject", title);
        order.addProperty("body", summary);
        order.addProperty("mac", mac);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("app_id", appId);
        params.put("biz_content", order.toString());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /** key=value pairs in key order, values URL-encoded, joined by '&'. */
    public static String joinParams(Map<String, String> params) {
        return join(params, true);
    }

    /** "sign=" and the URL-encoded RSA signature (SHA256 when rsa2) of the plain joined pairs; empty on a bad key. */
    public static String signParams(Map<String, String> params, String privateKey, boolean rsa2) {
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(join(params, false).getBytes("UTF-8"));
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + sign;
    }

    private static String join(Map<String, String> params, boolean encode) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(key).append('=').append(encode ? URLEncoder.encode(value == null ? "" : value, "UTF-8") : value);
            } catch (Exception e) {
                sb.append(key).append('=');
            }
        }
        return sb.toString();
    }
}

package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Stand-in for the Meiqia chat SDK's intent builder (com.meiqia.meiqiasdk.util.MQIntentBuilder), with the member names
 * the app calls: ؠ sets the customer's own id, ֏ the client info. build() names the plain chat screen, MQChatActivity.
 */
public class MQIntentBuilder {
    public static final String EXTRA_CUSTOMIZED_ID = "com.meiqia.meiqiasdk.customizedId";
    public static final String EXTRA_CLIENT_INFO = "com.meiqia.meiqiasdk.clientInfo";

    private final Context context;
    private String customizedId;
    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder ؠ(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public MQIntentBuilder ֏(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQChatActivity.class);
        intent.putExtra(EXTRA_CUSTOMIZED_ID, customizedId);
        if (clientInfo != null) {
            intent.putExtra(EXTRA_CLIENT_INFO, clientInfo);
        }
        return intent;
    }
}

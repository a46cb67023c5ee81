package com.solrolor.lib.pay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Registers the app with the messenger's open SDK under the share app id before the share board opens. */
public class PayHelper {
    public static void init(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), PayConfig.WEIXIN_APP_ID, true);
        api.registerApp(PayConfig.WEIXIN_APP_ID);
    }
}

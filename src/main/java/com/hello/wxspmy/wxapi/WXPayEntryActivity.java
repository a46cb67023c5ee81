/*
 * Receives WeChat SDK callbacks for pay results. onCreate registers the API with PayConfig.APP_ID
 * and passes the launching intent to handleIntent, which calls back onResp. For a pay response,
 * ERR_OK records success in PayResultManager, ERR_COMM or user cancel records failure, and any
 * other code finishes the screen without recording a result. Responses of any other type leave the
 * activity open.
 */
package com.hello.wxspmy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrolor.lib.pay.PayConfig;

import unnamed.AppResources;
import unnamed.PayResultManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.pay_result);
        api = WXAPIFactory.createWXAPI(this, PayConfig.APP_ID);
        api.registerApp(PayConfig.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.unregisterApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent, and the new intent is
        // dispatched through the same handler as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled here; every branch of a pay response ends by finishing
        // the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayResultManager.getInstance().setResult(true);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                //支付失败或被取消
                PayResultManager.getInstance().setResult(false);
            } else {
                finish();
                return;
            }
            finish();
        }
    }
}

/*
 * Checks that WXPayEntryActivity, given a cancelled PayResp, records false as the pay result and
 * finishes itself.
 */
package com.hello.wxspmy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PayResultManager;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void theMessengerCallbackRecordsTheResultAndFinishes() {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        // onResp is called directly, so no WeChat round trip is needed.
        entry.onResp(cancelled);

        // A user cancel must give Boolean.FALSE; assertEquals with a Boolean also tells false
        // apart from null.
        assertEquals(Boolean.FALSE, PayResultManager.getInstance().takeResult());
        assertTrue(entry.isFinishing());
    }
}

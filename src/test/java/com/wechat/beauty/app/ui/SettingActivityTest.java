/*
 * Clicks each row of SettingActivity under Robolectric and checks the intent, dialog, toast or
 * preference change it causes. No backend runs here: the screen reads the account and order cached
 * through LocalDataStore. setUp clears the static login flags and fills DeviceInfo, whose model
 * the help URL must carry. opened clicks a row and consumes the next started intent;
 * confirmLatestDialog presses the latest dialog's positive button and then drains the looper.
 */
package com.wechat.beauty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.com.wechat.special.lib.WebViewActivity;
import com.garreza.common.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.DeviceInfo;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.selectapp.SelectAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import unnamed.AppResources.ViewIds;
import unnamed.AppState;

/** Every row of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static flags from other tests would otherwise change which rows ask for sign-in.
        AppState.loggedIn = AppState.isLoggedIn = false;
        DeviceInfo.collectDeviceInfo(app);
    }

    private String opened(SettingActivity screen, int row) {
        screen.findViewById(row).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when the row started nothing; consuming the intent keeps each row's check
        // independent of the previous one.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirScreensAndDialogs() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(VipRechargeActivity.class.getName(), opened(screen, ViewIds.renew));
        assertEquals(VipRechargeActivity.class.getName(), opened(screen, ViewIds.vip_delay));
        assertEquals(AboutActivity.class.getName(), opened(screen, ViewIds.about));
        assertEquals(CustomerServiceActivity.class.getName(), opened(screen, ViewIds.customer_service));
        screen.findViewById(ViewIds.help).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help URL must contain the device model, encoded the same way URLEncoder.encode does
        // it.
        assertTrue(help.getStringExtra("").contains(URLEncoder.encode(DeviceInfo.model)));

        screen.findViewById(ViewIds.course).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(ViewIds.ivRealEnterSwitch).performClick();
        // Turning the switch on needs the dialog's confirmation, while turning it off below takes
        // effect at once.
        confirmLatestDialog();
        assertTrue(SharedPreferencesUtils.IsRunning(screen));
        screen.findViewById(ViewIds.ivRealEnterSwitch).performClick();
        assertFalse(SharedPreferencesUtils.IsRunning(screen));

        screen.findViewById(ViewIds.tvFix).performClick();
        confirmLatestDialog();
        // Confirming the tvFix dialog shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // The app-list row runs last because it also finishes the settings screen.
        assertEquals(SelectAppActivity.class.getName(), opened(screen, ViewIds.applist));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsTheAccountAndVipDatesAndAsksForLoginBeforeBuying() {
        Gson gson = new Gson();
        // A stored account with uid, token and username makes the account row visible and ending
        // with that username.
        LocalDataStore.saveAccountResult(app, gson.fromJson("{\"uid\":\"u1\",\"token\":\"t1\",\"username\":\"13900000000\"}", LoginResponse.class));
        // The enddate string is shown verbatim in set_vip_time, as the next assertions check.
        LocalDataStore.saveOrderInfo(app, gson.fromJson("{\"status\":0,\"pricetype\":2,\"mfday\":86400,\"imlogin\":1,\"enddate\":\"2027-01-01\"}", OrderInfoResponse.class));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity screen = controller.get();

        TextView account = (TextView) screen.findViewById(ViewIds.tv_account_name);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertTrue(account.getText().toString().endsWith("13900000000"));
        assertEquals("2027-01-01", ((TextView) screen.findViewById(ViewIds.set_vip_time)).getText().toString());
        assertEquals(VipRechargeActivity.class.getName(), opened(screen, ViewIds.renew));

        LocalDataStore.clearLoginCredentials(app);
        // pause().resume() makes the screen reread the now-cleared credentials, which hides the
        // account row.
        controller.pause().resume();
        assertEquals(View.GONE, account.getVisibility());
        // Without an account, both rows start LoginActivity for a result under REQUEST_LOGIN
        // instead of their own screens.
        for (int row : new int[] {ViewIds.vip_delay, ViewIds.ll_logintitle}) {
            screen.findViewById(row).performClick();
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(SettingActivity.REQUEST_LOGIN, login.requestCode);
        }
    }
}

/*
 * A Robolectric test that starts WebViewActivity with the extras, checks that the WebView's last
 * loaded URL equals the given address, then clicks back and expects the activity to finish.
 */
package com.com.wechat.special.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheAddressItIsGivenAndGoesBack() {
        // as the login, about and settings screens send it: the page type, then the address
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("", 0);
        intent.putExtra("", "http://127.0.0.1/agreement?app=Beauty+Camera");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The shadow WebView records each loadUrl call, so the assertion sees what the activity
        // asked to load without any network access.
        assertEquals("http://127.0.0.1/agreement?app=Beauty+Camera", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // isFinishing turns true once the click handler has called finish().
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}

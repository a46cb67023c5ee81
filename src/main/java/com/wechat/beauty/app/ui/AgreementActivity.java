/*
 * Displays a web page inside this screen, with a back button and a load progress bar. initViews
 * configures the WebView and installs two clients: one keeps link navigation in the same view and
 * the other drives the bar. It then loads the URL that ActivityRecord.toUrl builds from a decoded
 * literal.
 */
package com.wechat.beauty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wechat.beauty.app.base.BaseActivity;
import com.wechat.beauty.app.dialog.XorStringDecoder;

import unnamed.SparseMapCache;
import unnamed.AppResources;
import unnamed.ActivityRecord;
import unnamed.ColorStringUtils;

public class AgreementActivity extends BaseActivity {
    ProgressBar progressBar;
    private WebView webView;
    private ImageView backButton;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.backButton = findViewById(AppResources.ViewIds.back);
        this.webView = findViewById(AppResources.ViewIds.webview);
        this.progressBar = findViewById(AppResources.ViewIds.myProgressBar);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.this.finish();
            }
        });
        this.webView.getSettings().setAllowFileAccess(true);
        // The second call overrides the first, so network images end up loading.
        this.webView.getSettings().setBlockNetworkImage(true);
        this.webView.getSettings().setBlockNetworkImage(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setWebViewClient(new AgreementWebViewClient());
        this.webView.setWebChromeClient(new ProgressChromeClient());
        this.webView.loadUrl(ActivityRecord.toUrl(SparseMapCache.decodeXorA(XorStringDecoder.decodeXor01And10(ColorStringUtils.wrapString("")))));
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.activity_agreement;
    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links clicked in the page load in this same WebView instead of being handed to an
            // external browser.
            view.loadUrl(url);
            return false;
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value makes it visible again and sets its level,
            // so a new navigation after a finished one (say progress 10) brings the bar back.
            if (newProgress == 100) {
                AgreementActivity.this.progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == AgreementActivity.this.progressBar.getVisibility()) {
                    AgreementActivity.this.progressBar.setVisibility(View.VISIBLE);
                }
                AgreementActivity.this.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

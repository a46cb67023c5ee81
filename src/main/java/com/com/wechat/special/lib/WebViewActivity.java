/*
 * Shows a web page in an in-app WebView under a title bar with a back button and a progress bar.
 * Callers launch it through start, which puts the title and the address into the intent as extras.
 * onCreate inflates the layout, and initViews reads those extras back, configures the WebView and
 * loads the address. A WebViewClient keeps link navigation inside this WebView, and a
 * WebChromeClient drives the progress bar from the page's load progress.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.UrlStringDecoder;
import unnamed.TitleStringDecoder;
import unnamed.R;

public class WebViewActivity extends Activity {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
     * application context. Android refuses such a launch without the flag. The extra keys used
     * here must match the ones read in initViews.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TitleStringDecoder.decode(""), title);
        intent.putExtra(UrlStringDecoder.decode("5\n,"), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
    }

    protected void initViews() {
        String title = getIntent().getStringExtra(TitleStringDecoder.decode(""));
        String url = getIntent().getStringExtra(UrlStringDecoder.decode("5\n,"));
        if (url == null) {
            url = title; // the callers' hidden extra keys all read "" here, so the address sits under the title's key
        }

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.webView = findViewById(R.id.webview);
        this.progressBar = findViewById(R.id.myProgressBar);

        // The later setBlockNetworkImage(false) overrides the earlier true, so network images do
        // load. LOAD_NO_CACHE makes every load fetch from the network.
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        // 禁止图片加载
        webSettings.setBlockNetworkImage(true);
        // 允许图片加载
        webSettings.setBlockNetworkImage(false);
        // 允许JS执行
        webSettings.setJavaScriptEnabled(true);
        // 将H5存储到本地
        webSettings.setDomStorageEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new UrlLoadingClient());
        this.webView.setWebChromeClient(new WebChromeProgressClient());
        this.webView.loadUrl(url);
    }

    /**
     * 自定义URL 解析类
     */
    private class UrlLoadingClient extends WebViewClient {

        /**
         * Loading the address in this same view and returning true keeps every clicked link inside
         * the activity rather than handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 自定义进度条
     */
    private class WebChromeProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so a new
            // navigation after a finished one brings the bar back before its progress is set.
            if (newProgress == 100) {
                WebViewActivity.this.progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == WebViewActivity.this.progressBar.getVisibility()) {
                    WebViewActivity.this.progressBar.setVisibility(View.VISIBLE);
                }
                WebViewActivity.this.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}

/*
 * Hosts a WebView with JavaScript and DOM storage turned on. A WebViewClient decides for each
 * navigation whether the WebView or another app handles the URL. A WebChromeClient copies each
 * received page title into the TitleBar. onBackPressed steps back through the WebView history
 * before closing the screen, and onDestroy destroys the WebView before the superclass teardown.
 */
package com.zs.driver.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zs.driver.R;
import com.zs.driver.base.BaseActivity;
import com.zs.driver.utils.ExtraKeys;
import com.zs.driver.view.TitleBar;

/**
 * Shows the H5 page named by the "url" extra, with the page title in the title bar. Back goes
 * through the page history first. With "linkUs" (the contact page) links that are not web pages,
 * such as tel: and mailto:, open in the system apps.
 */
public class WebActivity extends BaseActivity {

    private TitleBar mTitleBar;
    private WebView mWebView;
    private boolean mLinkUs;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleBar = findViewById(R.id.titleBar);
        mWebView = findViewById(R.id.webView);
        // Read once here and consulted by the WebViewClient on every navigation; it defaults to
        // false, so only callers that set linkUs get external handling.
        mLinkUs = getIntent().getBooleanExtra(ExtraKeys.linkUs, false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mLinkUs && url != null && !url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // true is returned even if the launch failed, so the WebView never tries to
                    // load the non-web URL itself.
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleBar.setTitle(title);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the WebView blank, with no load started.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two Back presses return to the first page, and a
        // third closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity is still being torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }
}

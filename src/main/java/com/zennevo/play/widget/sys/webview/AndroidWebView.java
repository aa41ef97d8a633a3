package com.zennevo.play.widget.sys.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's in-page browser: JavaScript and DOM storage on, pages fit the width, and links open
 * inside the view instead of an outside browser.
 */
public class AndroidWebView extends BaseWebView {

    public AndroidWebView(Context context) {
        super(context);
        init();
    }

    public AndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AndroidWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages stay in the view; other schemes (mailto:, tel:) are left alone.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }
}

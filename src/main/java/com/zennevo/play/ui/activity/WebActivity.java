/*
 * Shows a URL from the intent in an AndroidWebView. The title comes from an optional "title" extra
 * and is then replaced by each title the page reports. A progress indicator opened in obtainData
 * and the inline progress bar are both cleared when loading reaches 100. Page scripts can call
 * toAppScene through the name "Sugar" to open FeedbackActivity.
 */
package com.zennevo.play.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.ui.activity.me.FeedbackActivity;
import com.zennevo.play.widget.sys.webview.AndroidWebView;

/**
 * 内部WebView
 */
public class WebActivity extends SwipeBackActivity {

    private ProgressBar webProgress;
    private AndroidWebView webView;

    /**
     * Passes only the url, so the title starts empty until the page supplies one.
     */
    public static void startThis(Context context, String url){
        Intent intent = new Intent(context,WebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.a_content);
        webProgress = findViewById(R.id.web_progress);
    }

    @Override
    protected void obtainData() {

        String title = getIntent().getStringExtra("title");

        setBaseTitle(title == null ? "" : title);

        Intent intent = getIntent();

        String url = intent.getStringExtra("url");

        webView.loadUrl(url);

        webView.addJavascriptInterface(this,"Sugar");

        showProgress("",false,false);

    }

    @Override
    protected void initEvent() {
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page callbacks can arrive after the activity is destroyed; they are dropped
                // then.
                if (isDestroyed()) return;
                setBaseTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (isDestroyed()) return;

                webProgress.setProgress(newProgress);
                // Below 100 the bar stays visible; reaching 100 hides it and dismisses the
                // progress started in obtainData.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);

                    dismissProgress();

                } else {
                    webProgress.setVisibility(View.VISIBLE);
                }

            }

        });
    }


    /**
     * Runs when page script calls Sugar.toAppScene(); it only opens FeedbackActivity.
     */
    @JavascriptInterface
    public void toAppScene() {
        startActivity(FeedbackActivity.class);
    }

}

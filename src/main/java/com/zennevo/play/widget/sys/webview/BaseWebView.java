/*
 * WebView that adds a teardown routine and reports scroll movement as deltas to one optional
 * callback.
 */
package com.zennevo.play.widget.sys.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Blanks the page, drops tag and history, detaches from any parent, then destroys; the view
     * must not be used afterwards.
     */
    public void destruction() {
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        setTag(null);
        clearHistory();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        destroy();
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports the change since the previous offset, e.g. t moving from 100 to 130 gives dy=30;
        // nothing is sent without a callback.
        if (mOnScrollChangedCallback != null)
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
    }

    /**
     * Replaces any earlier callback; passing null stops reporting.
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }
}

// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here), written for this app.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}

// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here), written for this app.
package com.aspsine.swipetoloadlayout;

/** Implemented by the header view: told when the refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}

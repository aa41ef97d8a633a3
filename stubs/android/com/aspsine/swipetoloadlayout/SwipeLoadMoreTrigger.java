// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here), written for this app.
package com.aspsine.swipetoloadlayout;

/** Implemented by the footer view: told when the load-more starts. */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}

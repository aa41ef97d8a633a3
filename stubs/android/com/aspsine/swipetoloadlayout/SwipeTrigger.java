// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here), written for this app.
package com.aspsine.swipetoloadlayout;

/**
 * Implemented by the header and footer views to follow a swipe: onPrepare when it starts, onMove
 * with the distance in px the view shows (isComplete while it slides back after finishing,
 * automatic when moved by code instead of a finger), onRelease when it is let go past its height,
 * onComplete when the work ends and onReset once it is hidden again.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}

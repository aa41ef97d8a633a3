package com.zennevo.play.base.activity.swipeback;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the content out and finishes the activity.
     */
    void scrollToFinishActivity();
}

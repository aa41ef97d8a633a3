/*
 * Adds edge-swipe-to-close behavior on top of ToolbarBaseActivity for each activity whose local
 * class name does not contain "MainActivity". A SwipeBackActivityHelper is created in onCreate and
 * completed in onPostCreate. When no helper exists, getSwipeBackLayout returns null and the swipe
 * controls do nothing. Closing by scroll makes the window translucent first, and the swipe
 * listener makes it opaque again once scrolling is idle at zero percent.
 */
package com.zennevo.play.base.activity;

import android.os.Bundle;
import android.util.Log;

import com.zennevo.play.base.activity.swipeback.SwipeBackActivityBase;
import com.zennevo.play.base.activity.swipeback.SwipeBackActivityHelper;
import com.zennevo.play.base.activity.swipeback.SwipeBackLayout;
import com.zennevo.play.base.activity.swipeback.Utils;

public abstract class SwipeBackActivity extends ToolbarBaseActivity implements SwipeBackActivityBase {
    /**
     * Stays null for classes named like MainActivity, so every use of it goes through a null
     * check.
     */
    private SwipeBackActivityHelper mHelper;

    /**
     * 开启滑动返回功能
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 首页不开启滑动返回功能
        if (!getLocalClassName().contains("MainActivity")) {
            mHelper = new SwipeBackActivityHelper(this);
            mHelper.onActivityCreate();
            getSwipeBackLayout().setEdgeTrackingEnabled(1);
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {

                /**
                 * Invoke when state change
                 */
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // State 0 with zero scroll percent means the content has settled back at its
                    // start, so the translucency added for a swipe or by scrollToFinishActivity is
                    // undone.
                    if (state == 0 && scrollPercent == 0) {
                        Utils.convertActivityFromTranslucent(SwipeBackActivity.this);
                    }
                    Log.i("SwipeBackActivity", "onScrollStateChange: " + state + "    " + scrollPercent);
                }

                /**
                 * Invoke when edge touched
                 */
                @Override
                public void onEdgeTouch(int oritentationEdgeFlag) {
                    Log.i("SwipeBackActivity", "onEdgeTouch: " + oritentationEdgeFlag);
                }

                /**
                 * Invoke when scroll percent over the threshold for the first time
                 */
                @Override
                public void onScrollOverThreshold() {
                    Log.i("SwipeBackActivity", "onScrollOverThreshold: ");
                }
            });
        }
        // The superclass onCreate is called only after the helper is built, so onActivityCreate
        // runs before it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mHelper != null) {
            // Completes the helper setup only after the superclass has finished its own
            // post-create work, and only when onCreate created a helper.
            mHelper.onPostCreate();
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        if (mHelper == null) {
            return null;
        }
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    /**
     * Scroll out contentView and finish the activity
     */
    @Override
    public void scrollToFinishActivity() {
        if (getSwipeBackLayout() != null) {
            Log.i("SwipeBackActivity", "scrollToFinishActivity");
            // The window is turned translucent before the layout scrolls out; if the swipe instead
            // settles back at zero, the listener turns it opaque again.
            Utils.convertActivityToTranslucent(this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
}

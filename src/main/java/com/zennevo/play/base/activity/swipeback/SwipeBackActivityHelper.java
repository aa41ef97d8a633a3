/*
 * Connects an activity to a SwipeBackLayout in two steps. onActivityCreate clears the window
 * background and creates the layout with a listener that turns the window translucent when a drag
 * starts at the edge; onPostCreate then lets the layout take over the decor's content.
 * getSwipeBackLayout returns null before onActivityCreate.
 */
package com.zennevo.play.base.activity.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Wires a SwipeBackLayout into an activity: onActivityCreate before setContentView, onPostCreate
 * once the content exists.
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        // A transparent window lets the screen below show through once translucent;
        // attachToActivity puts the theme background back on the content itself.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = new SwipeBackLayout(activity);
        // The screen below must show while this one is dragged.
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                Utils.convertActivityToTranslucent(activity);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    public void onPostCreate() {
        // Needs the content to exist: with no decor child attachToActivity does nothing.
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

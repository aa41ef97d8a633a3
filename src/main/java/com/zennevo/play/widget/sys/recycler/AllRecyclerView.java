/*
 * Lets a RecyclerView inside a scrolling parent measure for its items: any height spec other than
 * EXACTLY is replaced by a very large AT_MOST bound before the normal measure runs.
 */
package com.zennevo.play.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures tall enough for all its items, for lists placed inside a scrolling
 * parent.
 */
public class AllRecyclerView extends RecyclerView {

    public AllRecyclerView(Context context) {
        super(context);
    }

    public AllRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AllRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int mode = View.MeasureSpec.getMode(heightSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            // Integer.MAX_VALUE >> 2 stays within the size bits of a MeasureSpec, so the mode bits
            // are not touched, and the bound is large enough that the height is limited by the
            // items rather than by the parent.
            heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}

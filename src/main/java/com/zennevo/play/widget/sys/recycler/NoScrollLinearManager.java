/*
 * Vertical LinearLayoutManager whose vertical scrolling can be switched off at runtime through a
 * flag.
 */
package com.zennevo.play.widget.sys.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager whose scrolling can be switched off.
 */
public class NoScrollLinearManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public NoScrollLinearManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only narrow what the base class allows; when it is false, RecyclerView
        // treats the list as unable to scroll vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}

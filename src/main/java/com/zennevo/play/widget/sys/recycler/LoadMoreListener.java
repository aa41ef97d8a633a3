/*
 * Calls onLoadMore once for each scroll that moved down and then came to rest where the list
 * cannot scroll further down. onScrolled only records downward movement, and onScrollStateChanged
 * checks that record when the state becomes idle.
 */
package com.zennevo.play.widget.sys.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that calls {@link #onLoadMore()} when a downward scroll comes to rest at the end
 * of the list.
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    private boolean scrolledDown;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            scrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // A list with no adapter or no items never counts as being at the end, so no load is
        // requested before the first data arrives.
        boolean atEnd = adapter != null && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1);
        if (scrolledDown && atEnd) {
            onLoadMore();
        }
        // Reset at every idle state so that a later upward scroll, or a stop at the end with no
        // downward movement, does not trigger another load.
        scrolledDown = false;
    }

    public abstract void onLoadMore();
}

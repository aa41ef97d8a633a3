package com.zennevo.play.base.adapter;

import android.view.View;

/**
 * Row click of a RecyclerBaseAdapter; position is the index in the adapter's data list.
 */
public interface OnRecyclerItemListener {
    void onItemClick(View view, int position);
}

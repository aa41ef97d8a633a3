/*
 * Puts fixed header views before the data rows of a RecyclerBaseAdapter. Each header gets its own
 * view type, TYPE_HEADER plus its index, so onCreateViewHolder can return a holder around that one
 * view. Data positions are shifted by the header count before they reach the base class, which
 * also shifts its change notices through getHeaderCount. Example: with two headers, adapter
 * position 3 is data index 1.
 */
package com.zennevo.play.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerBaseAdapter whose data rows follow fixed header views. Positions given to
 * bindDataForView, getItem, the item listener and the list methods are data indexes; the header
 * rows come first in the RecyclerView.
 */
public abstract class HeaderAndFooterWrapper<T> extends RecyclerBaseAdapter<T> {
    /**
     * Header types start here, so data rows must use view types below 100000 or they would be
     * taken for headers.
     */
    private static final int TYPE_HEADER = 100000;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderAndFooterWrapper(Context context, List<T> list) {
        super(context, list);
    }

    protected abstract ViewHolder bindCreateViewHolder(ViewGroup parent, int viewType);

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyItemInserted(headerViews.size() - 1);
    }

    @Override
    protected int getHeaderCount() {
        return headerViews.size();
    }

    public int getRealItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // Data rows get type 0 from RecyclerView.Adapter, since the base class does not
            // override it.
            return TYPE_HEADER + position;
        }
        return super.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER);
            // A view can have only one parent, so a header still attached from an earlier holder
            // is detached before it is reused.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(header);
        }
        return bindCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Header rows are never bound: their content is whatever the caller put in the view.
        if (position >= headerViews.size()) {
            super.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}

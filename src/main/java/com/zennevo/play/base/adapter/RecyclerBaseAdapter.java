package com.zennevo.play.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: holds the data list (the caller's list itself, so a screen that keeps the
 * list sees the adapter's changes), notifies the RecyclerView of every change and reports row
 * clicks to an OnRecyclerItemListener. Subclasses create holders and bind one item.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final List<T> dataList;
    protected OnRecyclerItemListener onRecyclerItemListener;

    public RecyclerBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    protected abstract void bindDataForView(ViewHolder viewHolder, T data, int position);

    /**
     * Adapter rows placed before the data (see HeaderAndFooterWrapper); change notices are shifted
     * by this.
     */
    protected int getHeaderCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set before binding, so a subclass may still replace the row's click listener.
        if (onRecyclerItemListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                pos = pos == RecyclerView.NO_POSITION ? position : pos - getHeaderCount();
                if (onRecyclerItemListener != null && pos >= 0 && pos < dataList.size()) {
                    onRecyclerItemListener.onItemClick(v, pos);
                }
            });
        }
        bindDataForView(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The item at a data index, or null outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return context;
    }

    public void setOnRecyclerItemListener(OnRecyclerItemListener onRecyclerItemListener) {
        this.onRecyclerItemListener = onRecyclerItemListener;
        notifyDataSetChanged();
    }

    protected View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    protected int getDimen(int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }

    public void insertItem(T data) {
        insertItem(data, dataList.size());
    }

    /**
     * Inserts at position (clamped to the list); rows after it are rebound so their positions
     * stay right.
     */
    public void insertItem(T data, int position) {
        position = Math.max(0, Math.min(position, dataList.size()));
        dataList.add(position, data);
        notifyItemInserted(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), dataList.size() - position);
    }

    public void insertItems(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start + getHeaderCount(), list.size());
    }

    public void removeItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        dataList.remove(position);
        notifyItemRemoved(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), dataList.size() - position);
    }

    public void removeAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the content with data (null counts as empty).
     */
    public void replaceData(List<T> data) {
        if (data != dataList) {
            dataList.clear();
            if (data != null) {
                dataList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }
}

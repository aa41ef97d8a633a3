package com.zennevo.play.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * FlowLayout of selectable tags from a TagAdapter. A tap toggles a tag; a selected tag view is
 * setSelected(true), so its background/text selectors should use state_selected. With a max
 * select count of 1 a tap on another tag moves the selection; with a higher count, taps beyond
 * it are ignored; -1 (default) means no limit. The select listener is told about every change the
 * user makes, not about the adapter's initial selection.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final TreeSet<Integer> selected = new TreeSet<>();
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** Positions of the selected tags, ascending. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            T item = adapter.getItem(i);
            View view = adapter.getView(this, i, item);
            final int position = i;
            view.setOnClickListener(v -> toggle(position));
            addView(view);
            if (adapter.setSelected(i, item) && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
                selected.add(i);
                view.setSelected(true);
            }
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            markChild(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            markChild(selected.pollFirst(), false);
            selected.add(position);
            markChild(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            markChild(position, true);
        } else {
            return;
        }
        if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
    }

    private void markChild(int position, boolean isSelected) {
        if (position < getChildCount()) getChildAt(position).setSelected(isSelected);
    }
}

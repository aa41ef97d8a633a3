package com.zennevo.play.widget.stack_layout;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;

/**
 * Feeds a {@link CardSlidePanel}: the card layout, the card count, binding of a card view to an
 * index, and the part of a card that can be dragged.
 */
public abstract class CardAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getLayoutId();

    public abstract int getCount();

    /**
     * Binds the card view to position; the panel may pass a position past the end for a spare
     * card, which the adapter hides.
     */
    public abstract void bindView(View view, int position);

    public abstract Object getItem(int position);

    /**
     * Draggable area of a card in the panel's coordinates.
     */
    public abstract Rect obtainDraggableArea(View view);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

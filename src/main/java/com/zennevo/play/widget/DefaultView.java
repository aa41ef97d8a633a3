package com.zennevo.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennevo.play.databinding.ItemDefaultLoadBinding;

/**
 * Loading placeholder laid over a list while its first page loads: a column of skeleton rows
 * (item_default_load, whose loader views shimmer until they get content). start() shows it,
 * stop() hides it.
 */
public class DefaultView extends LinearLayout {
    private static final int ROWS = 10;

    public DefaultView(Context context) {
        this(context, null);
    }

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void start() {
        if (getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < ROWS; i++) {
                ItemDefaultLoadBinding.inflate(inflater, this, true);
            }
        }
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}

package com.zennevo.play.widget.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows a pulsing placeholder block until its text is first set.
 */
public class LoaderTextView extends AppCompatTextView {
    private final LoaderController controller;

    public LoaderTextView(Context context) {
        this(context, null);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new LoaderController(this, TextUtils.isEmpty(getText()));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null while the super constructor applies the XML text.
        if (controller != null) controller.stopLoading();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (controller != null) controller.onVisibilityChanged(isVisible);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        controller.onDraw(canvas);
    }
}

package com.zennevo.play.widget.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows a pulsing placeholder block until an image is first set.
 */
public class LoaderImageView extends AppCompatImageView {
    private final LoaderController controller;

    public LoaderImageView(Context context) {
        this(context, null);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new LoaderController(this, getDrawable() == null);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the super constructor applies the XML src. setImageResource and
        // setImageBitmap end up here too.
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

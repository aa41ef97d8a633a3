/*
 * Keeps two flags, loading and shown, and runs a repeating alpha animation on a grey paint only
 * while both are true. Each animation frame invalidates the owning view, whose onDraw delegates
 * here to fill the padded content area. stopLoading is one-way: once loading is false, the
 * animator is cancelled and the block is no longer drawn, and nothing here sets loading back to
 * true.
 */
package com.zennevo.play.widget.loaderviewlibrary;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the pulsing grey block of a loader view while its content is missing.
 */
class LoaderController {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private boolean loading;
    private boolean shown;

    LoaderController(View view, boolean loading) {
        this.view = view;
        this.loading = loading;
        paint.setColor(0xFFE6E6E6);
    }

    void stopLoading() {
        if (!loading) return;
        loading = false;
        update();
        view.invalidate();
    }

    /** Called when the view becomes visible or hidden on screen. */
    void onVisibilityChanged(boolean isVisible) {
        shown = isVisible;
        update();
    }

    private void update() {
        // Both flag changes funnel through this check, and the null test keeps at most one
        // animator alive.
        boolean run = loading && shown;
        if (run && animator == null) {
            // Alpha pulses between 90 and 255 over 750ms and reverses each cycle, so the block
            // never goes fully transparent.
            animator = ValueAnimator.ofInt(90, 255).setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(a -> {
                paint.setAlpha((int) a.getAnimatedValue());
                view.invalidate();
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    void onDraw(Canvas canvas) {
        // Draws nothing after stopLoading; before the first animation frame the paint is fully
        // opaque grey.
        if (!loading) return;
        // The rectangle covers the view minus its padding on all four sides.
        float l = view.getPaddingLeft(), t = view.getPaddingTop();
        canvas.drawRect(l, t, view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom(), paint);
    }
}

/*
 * Lets the first child be dragged past the top or bottom edge by moving its translationY at half
 * the finger's distance, then animates it back to zero on release. dispatchTouchEvent sees each
 * event before the normal ScrollView handling, and while an edge pull is active it consumes move
 * events so the view does not scroll. The content field is taken from the first child after
 * inflation; with no child, all events pass through unchanged.
 */
package com.zennevo.play.widget.sys.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger past the top or bottom edge at half speed and
 * springs back when released.
 */
public class ReboundScrollView extends ScrollView {
    private static final float DAMPING = 0.5f;
    private View content;
    private float lastY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each move uses the distance since the previous event, so lastY must start at the
                // down position.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float offset = content.getTranslationY();
                // Pulling beyond an edge, or easing back while still displaced.
                if ((atTop && (dy > 0 || offset > 0)) || (atBottom && (dy < 0 || offset < 0))) {
                    // The content moves half the finger distance: a 40 px pull moves it 20 px.
                    float next = offset + dy * DAMPING;
                    // When easing back crosses zero, the content stops at rest instead of
                    // overshooting past the other edge.
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                        next = 0;
                    }
                    // When next returns to zero, pulling is cleared but this last move is still
                    // consumed; later moves then reach the normal scroll.
                    if (next != 0 || pulling) {
                        pulling = next != 0;
                        content.setTranslationY(next);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling || content.getTranslationY() != 0) {
                    pulling = false;
                    content.animate().translationY(0).setDuration(250).start();
                    // Turning the up event into a cancel keeps the scroll view from flinging, and
                    // keeps children from taking a click, on a release that ended an edge pull.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Wraps the decor's content and moves it with a ViewDragHelper. A touch at the left edge captures
 * the content in tryCaptureView, which tells listeners onEdgeTouch; each move updates contentLeft
 * and scrollPercent, redraws the dim strip, reports crossing the threshold once, and finishes the
 * activity when the content reaches the full width. onViewReleased and scrollToFinishActivity
 * start a slide that computeScroll keeps animating frame by frame. Nothing moves until
 * attachToActivity has set contentView, and setEnableGesture(false) stops all touch handling.
 */
package com.zennevo.play.base.activity.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity's content (moved here from the decor view) and lets a drag from the left
 * edge slide it to the right. Released past a third of the width, or flung right, the content
 * slides out and the activity finishes; otherwise it slides back. The uncovered part is dimmed.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    /**
     * Share of the width past which a slow release slides out, e.g. width 1080 and left 400 gives
     * 0.37, so the content leaves.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Dim strength at the start of a drag; drawChild scales it down as the content moves.
     */
    private static final int SCRIM_ALPHA = 0x99;

    public interface SwipeListener {
        /**
         * state: 0 idle, 1 dragging, 2 settling; scrollPercent 0..1 of the width moved.
         */
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int oritentationEdgeFlag);

        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;
    private int contentLeft;
    private float scrollPercent;
    private boolean overThreshold;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
        // 400 dp per second; ViewDragHelper reports slower releases as velocity 0, so the
        // threshold decides instead of the direction.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    /**
     * Edges a drag may start from (ViewDragHelper.EDGE_* flags; only leftward content moves are
     * handled, so EDGE_LEFT is the one that acts).
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void scrollToFinishActivity() {
        if (contentView == null) {
            activity.finish();
            return;
        }
        // Cleared so a programmatic slide does not report onScrollOverThreshold.
        overThreshold = false;
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    /**
     * Moves the decor view's child (with the theme's window background) into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A second call finds this layout as the decor child and stops, so the content is never
        // wrapped twice.
        if (decorChild == null || decorChild == this) {
            return;
        }
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        try {
            // An ArrayIndexOutOfBoundsException from the helper is treated as not intercepting,
            // leaving the event to the children.
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keep a dragged content where it is on relayout.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != STATE_IDLE) {
            // Fades with distance: 153 at the edge, about 76 at half the width, 0 at the full
            // width; shifted into the top byte it draws black at that alpha over the strip left of
            // the content.
            int alpha = (int) (SCRIM_ALPHA * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            boolean edge = child == contentView && (edgeFlags & EDGE_LEFT) != 0
                    && dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                // Armed at the start of each drag so the threshold callback fires at most once per
                // drag.
                overThreshold = true;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onEdgeTouch(EDGE_LEFT);
                }
            }
            return edge;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Any non-zero range lets ViewDragHelper treat the view as horizontally draggable and
            // claim the touch.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the left edge in 0..width: the content never moves left of its place or beyond
            // the screen.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Guards a zero width, which would divide by zero before the first layout.
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (overThreshold && scrollPercent >= SCROLL_THRESHOLD) {
                overThreshold = false;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onScrollOverThreshold();
                }
            }
            // Reaching the full width finishes at once without a closing animation, since the
            // content is already off screen.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward speed slides out, any leftward speed slides back, and with no speed
            // the position against the threshold decides.
            boolean out = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD);
            dragHelper.settleCapturedViewAt(out ? releasedChild.getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}

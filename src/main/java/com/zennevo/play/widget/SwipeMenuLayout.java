/*
 * Measures the first child at the full width and each later visible child at the resulting inner
 * height, then lays all children out in one row, so the menu starts just past the right edge.
 * Swiping changes this view's own scrollX within 0..menuWidth. The intercept and touch handlers
 * share downX, downY, lastX and the dragging flag. A release starts an OverScroller animation,
 * which computeScroll advances one frame at a time.
 */
package com.zennevo.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List row with a swipe-to-reveal menu. The first child is the row content and fills the width;
 * the following children (e.g. a delete button) sit to its right and are revealed by swiping
 * the row to the left. A release past half the menu width opens it, otherwise it closes.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Drives the settle animation; computeScroll reads its current offset each frame.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Sum of the visible menu children's measured widths, recomputed on every measure; 0 turns
     * swiping off.
     */
    private int menuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        // Stopping the scroller first keeps a running settle from scrolling the row back on the
        // next computeScroll.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // The row height comes from the content plus padding; menu children then get exactly the
        // inner height so they match the row.
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int inner = height - getPaddingTop() - getPaddingBottom();
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            LayoutParams lp = menu.getLayoutParams();
            // A fixed layout width is used as given; MATCH_PARENT or WRAP_CONTENT (negative
            // values) lets the menu take up to the row width.
            int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(ws, MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are placed left to right, so the menu begins at the content's right edge,
            // off-screen until scrollX grows.
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch grabs the row where it currently is instead of letting the settle
                // continue under the finger.
                if (!scroller.isFinished()) scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                // Only a move past the touch slop that is more horizontal than vertical starts a
                // drag, leaving vertical moves to the enclosing list.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes the menu.
                if (!dragging && getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
        }
        // Once dragging, intercepting routes the rest of the gesture to onTouchEvent and cancels
        // the child's touch.
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        // Stops the parent list from taking the gesture over while the row is being dragged.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down arriving here means no child took it, so the start point is recorded here as
        // well.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                startDrag(ev);
                // Cancel the pending click / pressed state of the row itself.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        // Before a drag the row behaves as a plain view (click, pressed state) and still claims
        // every event so later moves arrive.
        if (!dragging) {
            super.onTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Moving left raises scrollX: lastX 300 to x 280 adds 20, clamped to 0..menuWidth.
            int target = (int) (getScrollX() + lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
            lastX = ev.getX();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // Example: menuWidth 160 and scrollX 90 is past 80, so the menu settles open; at 70 it
            // settles closed.
            smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    private void smoothScrollTo(int x) {
        // Animates from the current offset over 200ms; the invalidation makes computeScroll run on
        // the next frame.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller is still running, apply its offset and ask for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row that is detached and attached again starts closed, with no animation left pending.
        quickClose();
        super.onDetachedFromWindow();
    }
}

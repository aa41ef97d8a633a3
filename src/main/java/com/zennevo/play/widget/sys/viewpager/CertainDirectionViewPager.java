package com.zennevo.play.widget.sys.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, on one page (the intercept index), only lets the user swipe towards the allowed
 * side: "left" = back to the page on the left, "right" = on to the page on the right. A swipe the
 * other way is swallowed and reported once per gesture. Index -1 restricts no page.
 */
public class CertainDirectionViewPager extends ViewPager {
    public enum SwipeDirection {
        all, left, right, none
    }

    public interface OnCertainDirectionListener {
        void onCertainDirection();
    }

    private SwipeDirection direction = SwipeDirection.all;
    private int needInterceptIndex = -1;
    private OnCertainDirectionListener listener;
    private float downX;
    private boolean reported;

    public CertainDirectionViewPager(Context context) {
        super(context);
    }

    public CertainDirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    public void setNeedInterceptIndex(int needInterceptIndex) {
        this.needInterceptIndex = needInterceptIndex;
    }

    public void setOnCertainDirectionListener(OnCertainDirectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onTouchEvent(ev);
    }

    private boolean isAllowed(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            reported = false;
            return true;
        }
        if (needInterceptIndex < 0 || getCurrentItem() != needInterceptIndex || direction == SwipeDirection.all
                || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float dx = ev.getX() - downX;
        // A finger moving right (dx > 0) brings in the page on the left.
        boolean blocked = direction == SwipeDirection.none
                || (dx > 0 && direction == SwipeDirection.right)
                || (dx < 0 && direction == SwipeDirection.left);
        if (blocked && !reported && listener != null) {
            reported = true;
            listener.onCertainDirection();
        }
        return !blocked;
    }
}

package com.zennevo.play.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container that shows its content either at full height (expanded) or clipped to a minimum
 * height (collapsed), animating between the two.
 */
public class ExpandLayout extends FrameLayout {
    private int viewHeight;
    private int minHeight;
    private boolean isExpand = true;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }

    /** Full (expanded) height of the content in pixels. */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /** Collapsed height in pixels. */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /** Sets the state without animation. */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (animator != null) animator.cancel();
        applyHeight(isExpand ? viewHeight : minHeight);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
        animateTo(viewHeight);
    }

    public void collapse() {
        isExpand = false;
        animateTo(minHeight);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getHeight(), target).setDuration(250);
        animator.addUpdateListener(a -> applyHeight((int) a.getAnimatedValue()));
        animator.start();
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        lp.height = height;
        setLayoutParams(lp);
    }
}

// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here), written for this app.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zennevo.play.R;

/**
 * Holds a header (id swipe_refresh_header), a target (id swipe_target) and a footer (id
 * swipe_load_more_footer). Pulling the target down at its top shows the header and, released past
 * the header's height, refreshes; pulling up at its end shows the footer and loads more. The header
 * and footer follow along through SwipeTrigger and are told to start through
 * SwipeRefreshTrigger / SwipeLoadMoreTrigger.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private static final int IDLE = 0, PULL_REFRESH = 1, REFRESHING = 2, REFRESH_RETURN = 3;
    private static final int PULL_LOAD = -1, LOADING = -2, LOAD_RETURN = -3;
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIM_MS = 200, COMPLETE_DELAY_MS = 300;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private int status = IDLE;
    /** > 0: the header shows this many px; < 0: the footer does. */
    private int offset;
    private float downY;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /**
     * This constructor passes attrs only to FrameLayout, so none of the library's own layout
     * attributes, such as its swipe style, are read here.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.swipe_refresh_header) header = child;
            else if (child.getId() == R.id.swipe_target) target = child;
            else if (child.getId() == R.id.swipe_load_more_footer) footer = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == LOADING;
    }

    /** true starts a refresh as if pulled (the listener is called); false ends a running one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || header == null) return;
            if (status == REFRESH_RETURN || status == LOAD_RETURN) finishReturn();
            if (status != IDLE) return;
            trigger(header).onPrepare();
            startRefresh();
        } else if (status == REFRESHING) {
            complete(header, REFRESH_RETURN);
        }
    }

    /** true starts loading more as if pulled (the listener is called); false ends a running one. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || footer == null) return;
            if (status == REFRESH_RETURN || status == LOAD_RETURN) finishReturn();
            if (status != IDLE) return;
            trigger(footer).onPrepare();
            startLoadMore();
        } else if (status == LOADING) {
            complete(footer, LOAD_RETURN);
        }
    }

    private void startRefresh() {
        status = REFRESHING;
        trigger(header).onRelease();
        slideTo(header.getHeight());
        if (header instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) header).onRefresh();
        // Posted, so a listener set right after setRefreshing(true) still hears it.
        main.post(() -> {
            if (status == REFRESHING && refreshListener != null) refreshListener.onRefresh();
        });
    }

    private void startLoadMore() {
        status = LOADING;
        trigger(footer).onRelease();
        slideTo(-footer.getHeight());
        if (footer instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) footer).onLoadMore();
        main.post(() -> {
            if (status == LOADING && loadMoreListener != null) loadMoreListener.onLoadMore();
        });
    }

    private void complete(View view, int returnStatus) {
        status = returnStatus;
        trigger(view).onComplete();
        main.postDelayed(() -> {
            if (status == returnStatus) animateTo(0, this::finishReturn);
        }, COMPLETE_DELAY_MS);
    }

    /** Back at rest after a swipe or a finished refresh/load. */
    private void finishReturn() {
        if (animator != null) animator.cancel();
        View view = status > 0 ? header : footer;
        status = IDLE;
        moveTo(0, true);
        if (view != null) trigger(view).onReset();
    }

    /** Slides to the working position; before the first layout, onLayout places it there. */
    private void slideTo(int to) {
        if (to != 0) animateTo(to, null);
        else requestLayout();
    }

    private void animateTo(int to, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to).setDuration(ANIM_MS);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), true));
        animator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) end.run();
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset, boolean automatic) {
        offset = newOffset;
        layoutChildren();
        View view = status > 0 ? header : footer;
        if (view != null && status != IDLE) {
            trigger(view).onMove(Math.abs(offset), status == REFRESH_RETURN || status == LOAD_RETURN, automatic);
        }
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        @Override public void onPrepare() { }
        @Override public void onMove(int y, boolean isComplete, boolean automatic) { }
        @Override public void onRelease() { }
        @Override public void onComplete() { }
        @Override public void onReset() { }
    };

    // ---- layout: the header sits right above the target and the footer right below it ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean resting = animator == null || !animator.isRunning();
        int want = status == REFRESHING && header != null ? header.getMeasuredHeight()
                : status == LOADING && footer != null ? -footer.getMeasuredHeight() : offset;
        if (resting && want != offset) moveTo(want, true);
        else layoutChildren();
    }

    /**
     * Only one arrangement is laid out, with the header above the target and the footer below it,
     * both moving by offset; the library's other swipe styles are not offered in this stub.
     */
    private void layoutChildren() {
        int l = getPaddingLeft(), t = getPaddingTop(), h = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (child == header) child.layout(l, t + offset - ch, l + w, t + offset);
            else if (child == footer) child.layout(l, h + offset, l + w, h + offset + ch);
            else child.layout(l, t + offset, l + w, t + offset + ch);
        }
    }

    // ---- touch: start a pull when the target can't scroll further that way ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return status == IDLE && tryStartPull(ev.getY() - downY);
            default:
                return status == PULL_REFRESH || status == PULL_LOAD;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (status == IDLE) tryStartPull(dy);
                if (status == PULL_REFRESH) {
                    moveTo((int) Math.min(Math.max(0, (dy - touchSlop) * DRAG_RATE), 2f * header.getHeight()), false);
                } else if (status == PULL_LOAD) {
                    moveTo((int) Math.max(Math.min(0, (dy + touchSlop) * DRAG_RATE), -2f * footer.getHeight()), false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean tryStartPull(float dy) {
        if (target == null || Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && refreshEnabled && header != null && header.getHeight() > 0 && !target.canScrollVertically(-1)) {
            status = PULL_REFRESH;
            trigger(header).onPrepare();
            return true;
        }
        if (dy < 0 && loadMoreEnabled && footer != null && footer.getHeight() > 0 && !target.canScrollVertically(1)) {
            status = PULL_LOAD;
            trigger(footer).onPrepare();
            return true;
        }
        return false;
    }

    private void release() {
        if (status == PULL_REFRESH) {
            if (offset >= header.getHeight()) {
                startRefresh();
            } else {
                animateTo(0, this::finishReturn);
            }
        } else if (status == PULL_LOAD) {
            if (-offset >= footer.getHeight()) {
                startLoadMore();
            } else {
                animateTo(0, this::finishReturn);
            }
        }
    }
}

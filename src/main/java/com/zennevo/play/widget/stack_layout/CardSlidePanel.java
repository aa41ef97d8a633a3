package com.zennevo.play.widget.stack_layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of swipe cards. The top card follows the finger; let go past a quarter of the width it flies
 * out (right = type 1, like; left = type 0, pass), otherwise it springs back. The cards below grow
 * into place as the top one moves away. A few card views are reused for the whole list.
 */
public class CardSlidePanel extends ViewGroup {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;

    private static final int VIEW_COUNT = 4;
    private static final float SCALE_STEP = 0.05f;

    private final List<View> viewList = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final int stackOffset;
    private final int flingVelocity;

    private CardAdapter adapter;
    private CardSwitchListener cardSwitchListener;
    private int isShowing = 0;
    private boolean resetData;
    private boolean downInDragArea;
    private boolean settling;
    private int vanishType = -1;
    private int originX, originY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindAll();
            if (resetData) {
                resetData = false;
                if (adapter.getCount() > isShowing && cardSwitchListener != null) {
                    cardSwitchListener.onShow(isShowing);
                }
            }
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        stackOffset = (int) (10 * density);
        flingVelocity = (int) (900 * density);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public interface CardSwitchListener {
        /**
         * The card at index is now on top.
         */
        void onShow(int index);

        /**
         * The card at index left the stack; type 1 = like (right), 0 = pass (left).
         */
        void onCardVanish(int index, int type);

        /**
         * The top card moved: direction true = towards like, false = towards pass, null = at rest;
         * per = progress 0..1 towards the vanish threshold.
         */
        void onMove(Boolean direction, float per);
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    /**
     * The next data change reports the top card again through onShow (new data after a request).
     */
    public void setResetData(boolean resetData) {
        this.resetData = resetData;
    }

    /**
     * True while the top card rests in place, i.e. it is free to be moved and taps on it count.
     */
    public boolean isMove() {
        return !settling && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
    }

    public void setAdapter(CardAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        removeAllViews();
        viewList.clear();
        isShowing = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            viewList.add(card);
            // The top card (index 0 of viewList) is the last child, so it draws over the others.
            addView(card, 0);
        }
        bindAll();
    }

    /**
     * Flies the top card out as if swiped: type 1 to the right (like), 0 to the left (pass).
     */
    public void vanishOnBtnClick(int type) {
        if (adapter == null || isShowing >= adapter.getCount() || !isMove() || viewList.isEmpty()) {
            return;
        }
        View top = viewList.get(0);
        if (top.getVisibility() != VISIBLE) {
            return;
        }
        if (cardSwitchListener != null) {
            cardSwitchListener.onMove(type == VANISH_TYPE_RIGHT, 1f);
        }
        vanishType = type;
        settling = true;
        int finalX = type == VANISH_TYPE_RIGHT ? getWidth() + stackOffset : -top.getWidth() - stackOffset;
        if (dragHelper.smoothSlideViewTo(top, finalX, originY + top.getHeight() / 6)) {
            ViewCompat.postOnAnimation(this, settleStep);
        } else {
            onSettled();
        }
    }

    private void bindAll() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            int position = isShowing + i;
            card.setVisibility(position < adapter.getCount() ? VISIBLE : INVISIBLE);
            adapter.bindView(card, position);
        }
        applyStack(0f);
    }

    /**
     * Places the cards below the top one; progress 0..1 moves each one step towards the top.
     */
    private void applyStack(float progress) {
        int h = getHeight() - getPaddingTop() - getPaddingBottom() - stackOffset * (VIEW_COUNT - 2);
        for (int i = 1; i < viewList.size(); i++) {
            float from = Math.min(i, VIEW_COUNT - 2);
            float slot = from - (i <= VIEW_COUNT - 2 ? progress : 0);
            float scale = 1f - SCALE_STEP * slot;
            View card = viewList.get(i);
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Lower cards peek out below the top card by stackOffset per step.
            card.setTranslationY(slot * stackOffset + h * (1f - scale) / 2f);
        }
        if (!viewList.isEmpty()) {
            View top = viewList.get(0);
            top.setScaleX(1f);
            top.setScaleY(1f);
            top.setTranslationY(0);
        }
    }

    private void onPositionChanged(View top) {
        int dx = top.getLeft() - originX;
        float threshold = Math.max(1, getWidth() / 4f);
        float per = Math.min(1f, Math.abs(dx) / threshold);
        applyStack(per);
        // A card rotates slightly with the horizontal drag.
        top.setRotation(15f * dx / Math.max(1, getWidth()));
        if (cardSwitchListener != null) {
            cardSwitchListener.onMove(dx == 0 ? null : dx > 0, per);
        }
    }

    /**
     * The drag or fly animation ended: either the card is back in place or it left the stack.
     */
    private void onSettled() {
        settling = false;
        if (vanishType < 0) {
            if (cardSwitchListener != null) {
                cardSwitchListener.onMove(null, 0f);
            }
            return;
        }
        int type = vanishType;
        vanishType = -1;
        int vanished = isShowing;
        View card = viewList.remove(0);
        viewList.add(card);
        removeViewInLayout(card);
        addViewInLayout(card, 0, card.getLayoutParams(), true);
        card.setRotation(0);
        card.offsetLeftAndRight(originX - card.getLeft());
        card.offsetTopAndBottom(originY - card.getTop());
        isShowing++;
        bindAll();
        requestLayout();
        invalidate();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(vanished, type);
            if (adapter != null && isShowing < adapter.getCount()) {
                cardSwitchListener.onShow(isShowing);
            }
        }
    }

    /** One frame of a fly-out or spring-back; runs on the animation clock whether or not the panel draws. */
    private final Runnable settleStep = this::settleFrame;

    private void settleFrame() {
        if (settling) {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(this, settleStep);
            } else {
                onSettled();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downInDragArea = false;
            if (adapter != null && !viewList.isEmpty() && isMove()) {
                View top = viewList.get(0);
                downInDragArea = top.getVisibility() == VISIBLE && isShowing < adapter.getCount()
                        && adapter.obtainDraggableArea(top).contains((int) ev.getX(), (int) ev.getY());
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cw = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, height - getPaddingTop() - getPaddingBottom() - stackOffset * (VIEW_COUNT - 2));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        originX = getPaddingLeft();
        originY = getPaddingTop();
        boolean topMoving = !isMove();
        for (int i = 0; i < viewList.size(); i++) {
            View card = viewList.get(i);
            // A relayout (e.g. an image arriving) must not snap a moving top card back.
            if (i == 0 && topMoving) {
                continue;
            }
            card.layout(originX, originY, originX + card.getMeasuredWidth(), originY + card.getMeasuredHeight());
        }
        if (!topMoving) {
            applyStack(0f);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return downInDragArea && !settling && !viewList.isEmpty() && child == viewList.get(0)
                    && adapter != null && isShowing < adapter.getCount();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (changedView == viewList.get(0)) {
                onPositionChanged(changedView);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int dx = releasedChild.getLeft() - originX;
            boolean fling = Math.abs(xvel) > flingVelocity && Math.signum(xvel) == Math.signum(dx);
            int finalX = originX, finalY = originY;
            if (Math.abs(dx) > getWidth() / 4 || fling) {
                vanishType = dx > 0 ? VANISH_TYPE_RIGHT : VANISH_TYPE_LEFT;
                finalX = dx > 0 ? getWidth() + stackOffset : -releasedChild.getWidth() - stackOffset;
                finalY = releasedChild.getTop() + (releasedChild.getTop() - originY);
            } else {
                vanishType = -1;
            }
            settling = true;
            if (dragHelper.settleCapturedViewAt(finalX, finalY)) {
                ViewCompat.postOnAnimation(CardSlidePanel.this, settleStep);
            } else {
                onSettled();
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }
    }
}

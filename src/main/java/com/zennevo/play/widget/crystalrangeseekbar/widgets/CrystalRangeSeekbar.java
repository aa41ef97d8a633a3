/*
 * Stores the bounds and start values as set until apply() normalises them into selectedMin and
 * selectedMax, which touch handling then moves and onDraw reads. Values map to pixels linearly
 * through thumbX and back through valueAt, over the width left after padding and one thumb radius
 * at each end, and valueAt rounds, so each selection is a whole number. Each real change notifies
 * the change listener, then the position listener; the position listener is skipped before the
 * first layout, and onSizeChanged catches it up.
 */
package com.zennevo.play.widget.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs choosing a whole-number range [selected min, selected max] inside
 * [min value, max value], at least gap apart. Configure with the setters, then apply().
 * The change listener gets the selected values after apply() and on every drag step; the
 * percentage listener gets each thumb's left edge in pixels (relative to this view's left),
 * so that a label can follow the thumb.
 */
public class CrystalRangeSeekbar extends View {

    public interface OnRangeSeekbarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }

    public interface OnPercentageListener {
        void onMin(CrystalRangeSeekbar seekbar, double x);

        void onMax(CrystalRangeSeekbar seekbar, double x);
    }

    /**
     * Values of pressedThumb; 0 means no thumb is held.
     */
    private static final int THUMB_MIN = 1, THUMB_MAX = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private static final int BAR_COLOR = 0xFFE5E5E5, HIGHLIGHT_COLOR = 0xFF3D7EFF, PRESSED_COLOR = 0xFF6FA0FF;
    /**
     * The setters only write these fields; nothing on screen or in the listeners changes until
     * apply().
     */
    private float minValue = 0, maxValue = 100, minStartValue = 0, maxStartValue = 100, gap = 0;
    private float selectedMin = 0, selectedMax = 100;
    private int pressedThumb;
    private OnRangeSeekbarChangeListener changeListener;
    private OnPercentageListener percentageListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Smallest allowed distance between the selected min and max. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    /**
     * Takes over the values set before. A start value outside [min, max] falls back to that
     * end of the bar.
     */
    public void apply() {
        // A max below the min collapses the range to one value, and the gap is clamped to 0..range
        // so both thumbs always fit.
        if (maxValue < minValue) maxValue = minValue;
        gap = Math.max(0, Math.min(gap, maxValue - minValue));
        // Example: min 18, max 60, start 20.4 selects 20; a start of 70 selects 60.
        selectedMin = minStartValue < minValue || minStartValue > maxValue ? minValue : Math.round(minStartValue);
        selectedMax = maxStartValue < minValue || maxStartValue > maxValue ? maxValue : Math.round(maxStartValue);
        // Example: range 0..100, gap 10, selected 95 and 98 give max = min(100, 105) = 100 and min
        // = 90.
        if (selectedMax < selectedMin + gap) {
            selectedMax = Math.min(maxValue, selectedMin + gap);
            selectedMin = selectedMax - gap;
        }
        notifyChanged();
        notifyPosition();
        invalidate();
    }

    /**
     * Math.round on a float yields an int, so callers receive an Integer as the Number.
     */
    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnPercentageListener(OnPercentageListener listener) {
        percentageListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void notifyChanged() {
        if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
    }

    private void notifyPosition() {
        // Before layout the width is 0 and pixel positions would be meaningless.
        if (percentageListener == null || getWidth() == 0) return;
        // Reports the left edge of each thumb, the centre minus the radius.
        percentageListener.onMin(this, thumbX(selectedMin) - thumbRadius());
        percentageListener.onMax(this, thumbX(selectedMax) - thumbRadius());
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float usableWidth() {
        // At least 1, so valueAt never divides by zero on a very narrow view.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float thumbX(float value) {
        float range = maxValue - minValue;
        // An empty range puts both thumbs at the left end.
        float f = range <= 0 ? 0 : (value - minValue) / range;
        return getPaddingLeft() + thumbRadius() + f * usableWidth();
    }

    private float valueAt(float x) {
        float f = (x - getPaddingLeft() - thumbRadius()) / usableWidth();
        // Touches beyond either end select the min or the max.
        f = Math.max(0, Math.min(1, f));
        // Example: density 3 (radius 30px), no padding, width 660 gives 600px usable; x 330 gives
        // f 0.5, which in 18..60 selects 39.
        return Math.round(minValue + f * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a full thumb plus 8dp, with padding added.
        int h = (int) (2 * thumbRadius() + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dMin = Math.abs(x - thumbX(selectedMin)), dMax = Math.abs(x - thumbX(selectedMax));
                // On overlapping thumbs, pick the one that can move in the touched direction.
                if (dMin == dMax) pressedThumb = x < thumbX(selectedMin) ? THUMB_MIN : THUMB_MAX;
                else pressedThumb = dMin < dMax ? THUMB_MIN : THUMB_MAX;
                // Keeps the parent from intercepting the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A down also jumps the chosen thumb to the touch point.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return false;
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        float oldMin = selectedMin, oldMax = selectedMax;
        // The gap limits each thumb: with gap 5 and max 40, dragging the min thumb to 42 stops it
        // at 35.
        if (pressedThumb == THUMB_MIN) selectedMin = Math.min(value, selectedMax - gap);
        else selectedMax = Math.max(value, selectedMin + gap);
        // Many pixel moves round to the same whole number, so listeners hear only real changes.
        if (oldMin != selectedMin || oldMax != selectedMax) {
            notifyChanged();
            notifyPosition();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The bar spans the thumb centres' range, so a thumb at either end is fully inside the
        // view.
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r;
        int alpha = isEnabled() ? 255 : 100;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(BAR_COLOR);
        paint.setAlpha(alpha);
        canvas.drawLine(left, cy, right, cy, paint);
        float xMin = thumbX(selectedMin), xMax = thumbX(selectedMax);
        paint.setColor(HIGHLIGHT_COLOR);
        paint.setAlpha(alpha);
        // The highlighted span runs between the two thumbs.
        canvas.drawLine(xMin, cy, xMax, cy, paint);
        drawThumb(canvas, xMin, cy, r, pressedThumb == THUMB_MIN, alpha);
        drawThumb(canvas, xMax, cy, r, pressedThumb == THUMB_MAX, alpha);
    }

    /**
     * A thumb is a filled circle with a white centre at 40% of its radius.
     */
    private void drawThumb(Canvas canvas, float cx, float cy, float r, boolean pressed, int alpha) {
        paint.setColor(pressed ? PRESSED_COLOR : HIGHLIGHT_COLOR);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, r * 0.4f, paint);
    }
}

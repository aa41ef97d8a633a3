/*
 * Draws and drives a horizontal slider with a single thumb. The setters only store the range and
 * start value; apply() clamps them into selected, notifies both listeners and redraws. thumbX()
 * maps selected onto the pixels between the two end positions of the thumb centre, and both onDraw
 * and notifyPosition use it, while onTouchEvent maps a touch x back to a rounded value. The
 * position listener is only called once the view has a width, so onSizeChanged repeats the call
 * after the first layout.
 */
package com.zennevo.play.widget.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with one thumb choosing a whole number in [min value, max value]; the bar is
 * highlighted from the start to the thumb. Configure with the setters, then apply(). The change
 * listener gets the value after apply() and on every drag step; the percentage listener gets the
 * thumb's left edge in pixels (relative to this view's left), so that a label can follow it.
 */
public class CrystalSeekbar extends View {

    public interface OnSeekbarChangeListener {
        void valueChanged(Number value);
    }

    public interface OnPercentageListener {
        void onThumbMoved(CrystalSeekbar seekbar, double x);
    }

    private static final int BAR_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int thumbColor = 0xFF3D7EFF, thumbHighlightColor = 0xFF6FA0FF, barHighlightColor = 0xFF3D7EFF;
    /**
     * selected is the current value; the change listener always receives it rounded.
     */
    private float minValue = 0, maxValue = 100, minStartValue = 0, selected = 0;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; onDraw uses it to pick the
     * highlight thumb colour.
     */
    private boolean pressed;
    private OnSeekbarChangeListener changeListener;
    private OnPercentageListener percentageListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalSeekbar setThumbColor(int color) {
        thumbColor = color;
        invalidate();
        return this;
    }

    /** Thumb colour while it is being dragged. */
    public CrystalSeekbar setThumbHighlightColor(int color) {
        thumbHighlightColor = color;
        invalidate();
        return this;
    }

    public CrystalSeekbar setBarHighlightColor(int color) {
        barHighlightColor = color;
        invalidate();
        return this;
    }

    /** Takes over the values set before; a start value outside [min, max] falls back to min. */
    public void apply() {
        // An inverted range collapses to a single point, which thumbX treats as fraction 0.
        if (maxValue < minValue) maxValue = minValue;
        // Example: with min 0 and max 100, a start of 42.6 gives 43, and a start of 150 gives 0.
        selected = minStartValue < minValue || minStartValue > maxValue ? minValue : Math.round(minStartValue);
        notifyChanged();
        notifyPosition();
        invalidate();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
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
        // Math.round of a float yields an int, so listeners receive an Integer.
        if (changeListener != null) changeListener.valueChanged(Math.round(selected));
    }

    private void notifyPosition() {
        // Before the first layout getWidth() is 0 and the thumb position would be meaningless, so
        // the report waits for onSizeChanged.
        if (percentageListener != null && getWidth() > 0) {
            // Subtracting the radius reports the thumb's left edge rather than its centre.
            percentageListener.onThumbMoved(this, thumbX() - thumbRadius());
        }
    }

    private float thumbRadius() {
        // 10 dp in pixels; it sets the track's end insets, the touch mapping and the measured
        // height.
        return 10 * density;
    }

    private float usableWidth() {
        // Track length between the extreme thumb centres, never below 1 so the division in
        // onTouchEvent cannot divide by zero.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float thumbX() {
        float range = maxValue - minValue;
        // Example: density 2, width 300, no padding, range 0..100 and selected 25 give radius 20
        // and usable width 260, so x = 20 + 0.25 * 260 = 85.
        float f = range <= 0 ? 0 : (selected - minValue) / range;
        return getPaddingLeft() + thumbRadius() + f * usableWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thumb diameter plus 8 dp of vertical room plus padding; the width takes whatever the
        // parent offers.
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
        // Returning false while disabled leaves touches to the parent.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Stops a scrolling parent from taking over once the drag has started.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap moves the thumb there
            case MotionEvent.ACTION_MOVE:
                // Inverse of thumbX. Example with the numbers above: touch x 150 gives (150 - 20)
                // / 260 = 0.5, so the value is 50; touches past either end clamp to min or max.
                float f = (event.getX() - getPaddingLeft() - thumbRadius()) / usableWidth();
                float value = Math.round(minValue + Math.max(0, Math.min(1, f)) * (maxValue - minValue));
                // Listeners fire only when the rounded value changes, not on every move event.
                if (value != selected) {
                    selected = value;
                    notifyChanged();
                    notifyPosition();
                }
                // Redrawn even without a change so the pressed colour shows on ACTION_DOWN.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r;
        float x = thumbX();
        // A disabled bar is drawn at about 40% opacity.
        int alpha = isEnabled() ? 255 : 100;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(BAR_COLOR);
        // setColor replaces the alpha with the colour's own, so alpha is reapplied after each
        // colour change.
        paint.setAlpha(alpha);
        // The full track runs between the extreme thumb centres; the highlighted part is drawn
        // over it up to the thumb.
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(barHighlightColor);
        paint.setAlpha(alpha);
        canvas.drawLine(left, cy, x, cy, paint);
        paint.setColor(pressed ? thumbHighlightColor : thumbColor);
        paint.setAlpha(alpha);
        canvas.drawCircle(x, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        canvas.drawCircle(x, cy, r * 0.4f, paint);
    }
}

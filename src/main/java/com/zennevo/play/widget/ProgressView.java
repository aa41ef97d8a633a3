/*
 * Keeps two colours and a clamped count, invalidating on every change, and onDraw turns them into
 * two rounded rectangles inside the padding: the full track first, then the filled part measured
 * from the left padding edge. Measuring asks for a 4dp bar plus vertical padding and takes the
 * width from the parent.
 */
package com.zennevo.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded progress bar; the count runs from 0 to 100.
 */
public class ProgressView extends View {
    private static final float MAX_COUNT = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int bgColor = 0xFFEEEEEE;
    private int progressColor = 0xFF3D7EFF;
    private float currentCount;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /** Clamped to 0..100. */
    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.max(0f, Math.min(MAX_COUNT, currentCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 4dp in pixels, e.g. 12px at density 3; padding is added before resolveSize, so an exact
        // or tighter height spec still wins.
        int h = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = getPaddingLeft(), t = getPaddingTop();
        float r = getWidth() - getPaddingRight(), b = getHeight() - getPaddingBottom();
        // Padding can leave no drawable area; stopping here also avoids a negative radius.
        if (r <= l || b <= t) return;
        // Half the height, so both ends of each rectangle are semicircles.
        float radius = (b - t) / 2f;
        paint.setColor(bgColor);
        rect.set(l, t, r, b);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A zero count draws only the track, because the minimum width below would otherwise show
        // a cap at 0.
        if (currentCount <= 0) return;
        paint.setColor(progressColor);
        // Never narrower than the bar is high, so small values still show a round cap.
        rect.right = Math.max(l + (r - l) * currentCount / MAX_COUNT, l + 2 * radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

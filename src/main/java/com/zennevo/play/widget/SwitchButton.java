/*
 * The checked flag and the drawn fraction are kept apart: setCheckedInternal sets the flag at once
 * and moves the fraction either instantly or through a 200ms animator, and onDraw reads only the
 * fraction for the thumb position and track colour. The click listener reports after the flag
 * flips, so isChecked already holds the new value while the animation still runs.
 */
package com.zennevo.play.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * iOS-style on/off switch. A tap toggles it (animated) and tells the listener; setChecked
 * changes the state silently, so code can restore or revert a state without a callback.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF3D7EFF, COLOR_OFF = 0xFFE5E5E5, COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /** 0 = thumb at the left (off), 1 = thumb at the right (on). */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setCheckedInternal(!checked, true);
            if (listener != null) listener.onCheckedChanged(this, checked);
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setCheckedInternal(checked, false);
    }

    private void setCheckedInternal(boolean checked, boolean animate) {
        this.checked = checked;
        // The previous animator is cancelled so it cannot overwrite the fraction afterwards; the
        // new one starts from the current fraction, so reversing midway stays smooth.
        if (animator != null) animator.cancel();
        float target = checked ? 1f : 0f;
        // A detached view would get no animation frames, so it jumps straight to the target.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target).setDuration(200);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Default size is 48x28dp plus padding; resolveSize lets an exact spec override it.
        setMeasuredDimension(resolveSize((int) (48 * d) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (28 * d) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        // Keep the track at most twice as wide as high, centred.
        float th = Math.min(h, w / 1.6f), tw = Math.min(w, th * 2f);
        left += (w - tw) / 2f;
        top += (h - th) / 2f;
        int alpha = isEnabled() ? 255 : 128;
        // The track colour moves from the off colour to the on colour together with the thumb.
        paint.setColor(blend(COLOR_OFF, COLOR_ON, fraction));
        paint.setAlpha(alpha);
        rect.set(left, top, left + tw, top + th);
        canvas.drawRoundRect(rect, th / 2f, th / 2f, paint);
        // The thumb leaves an 8% margin inside the track; its centre travels from left + th/2 to
        // left + tw - th/2.
        float gap = th * 0.08f, r = th / 2f - gap;
        float cx = left + th / 2f + (tw - th) * fraction;
        paint.setColor(COLOR_THUMB);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, top + th / 2f, r, paint);
    }

    /**
     * Interpolates each of the four bytes linearly; e.g. at 0.5 a channel going from 0xE5 to 0x3D
     * gives 229 + (61 - 229) * 0.5 = 145. The blended alpha byte is replaced by setAlpha in
     * onDraw.
     */
    private static int blend(int from, int to, float f) {
        int r = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >> shift) & 0xFF, b = (to >> shift) & 0xFF;
            r |= ((int) (a + (b - a) * f) & 0xFF) << shift;
        }
        return r;
    }
}

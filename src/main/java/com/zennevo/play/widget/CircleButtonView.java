package com.zennevo.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round shutter button of the camera screens. Pressing it calls onStart (the screen then begins
 * a clip and calls start(), or takes a photo); while recording, a ring fills up over the max
 * time. Releasing the button, or reaching the max time, calls onStop; the screen reads
 * getCurrentProgress() (milliseconds recorded) and resets the button with stop(true).
 */
public class CircleButtonView extends View {

    public interface OnButtonStatusChangeListener {
        void onStart();

        void onStop();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;
    private OnButtonStatusChangeListener listener;
    private int maxTimeMs = 15000;
    private float currentProgress;
    private boolean recording;
    private boolean pressedDown;
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            currentProgress = Math.min(maxTimeMs, SystemClock.uptimeMillis() - startTime);
            invalidate();
            if (currentProgress >= maxTimeMs) finishRecording();
            else postDelayed(this, 16);
        }
    };

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }

    /** @param maxTime longest clip in seconds */
    public void setMaxTime(int maxTime) {
        this.maxTimeMs = maxTime * 1000;
    }

    /** Milliseconds recorded since start(). */
    public float getCurrentProgress() {
        if (recording) currentProgress = Math.min(maxTimeMs, SystemClock.uptimeMillis() - startTime);
        return currentProgress;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts filling the ring; called by the screen once its recorder has begun a clip. */
    public void start() {
        if (recording) return;
        recording = true;
        currentProgress = 0;
        startTime = SystemClock.uptimeMillis();
        removeCallbacks(tick);
        post(tick);
    }

    /**
     * Stops the ring without calling the listener.
     *
     * @param reset true also clears the progress
     */
    public void stop(boolean reset) {
        recording = false;
        removeCallbacks(tick);
        if (reset) currentProgress = 0;
        invalidate();
    }

    private void finishRecording() {
        if (listener != null) listener.onStop();
        // The listener normally resets the button itself; make sure recording has ended.
        if (recording) stop(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedDown = true;
                invalidate();
                if (listener != null) listener.onStart();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pressedDown) return false;
                pressedDown = false;
                invalidate();
                if (recording) finishRecording();
                return true;
        }
        return pressedDown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (80 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = 5 * density;
        int alpha = isEnabled() ? 255 : 110;
        // Outer translucent ring, grown while recording.
        float outer = recording ? radius : radius * 0.85f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80FFFFFF);
        canvas.drawCircle(cx, cy, outer, paint);
        // Inner button, shrunk while pressed or recording.
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, outer * (recording || pressedDown ? 0.55f : 0.75f), paint);
        if (recording && maxTimeMs > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(0xFFFF4F7B);
            arcRect.set(cx - outer + ring / 2, cy - outer + ring / 2, cx + outer - ring / 2, cy + outer - ring / 2);
            canvas.drawArc(arcRect, -90, 360f * currentProgress / maxTimeMs, false, paint);
        }
    }
}

/*
 * Draws a list of strings as a vertical wheel whose single scroll offset decides which entry sits
 * in the middle band; selected changes only when a scroll settles on an entry. Drags move the
 * offset directly. On release, a drag starts a Scroller fling and a tap starts a smooth scroll.
 * computeScroll feeds the Scroller position back into offset each frame until settle snaps to the
 * nearest entry and notifies the listener if the index changed. setItems and setCurrentItem jump
 * without animation and without notifying the listener.
 */
package com.zennevo.play.widget.pickerview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One scrolling wheel column: the entry in the middle band is the selected one. Scrolls by drag and
 * fling, snaps to an entry, and a tap above or below the band moves to the tapped entry.
 */
public class WheelView extends View {
    /**
     * The default height fits seven entries: the selected one plus three above and three below.
     */
    private static final int VISIBLE_ITEMS = 7;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private int selected;
    /** Scroll position in px; entry i sits in the middle band at i * itemHeight. */
    private int offset;
    private float downY, lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Set to 2.2 times the text size, e.g. 18sp at density 3 is 54px of text and 118px per
        // entry.
        itemHeight = (int) (textSize * 2.2f);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // Keeps the previous selection while it is still in range, otherwise moves to the last
        // entry; an empty list gives 0.
        setCurrentItem(Math.min(selected, Math.max(0, this.items.size() - 1)));
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        // Stops any running scroll, so computeScroll cannot move the offset away from the new
        // position.
        scroller.forceFinished(true);
        selected = clamp(index);
        offset = selected * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    private int clamp(int index) {
        // For an empty list this yields 0, so index 0 is returned even with no entries.
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width mode, the wheel asks for five times the text size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (textPaint.getTextSize() * 5) : MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize honours an exact height, or a smaller at-most height, from the parent.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // Draws only the entries that can intersect the view, plus one spare on each side.
        // Example: with a 118px row, a height of 826 and offset 590, first is 177/118 - 1 = 0 and
        // last is 1003/118 + 1 = 9, capped at the last index.
        int first = Math.max(0, (offset - (int) centerY) / itemHeight - 1);
        int last = Math.min(items.size() - 1, (offset + (int) centerY) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            // Each entry is placed by its distance from the offset, so the entry at offset /
            // itemHeight lands on the center line.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / (getHeight() / 2f);
            boolean inBand = Math.abs(y - centerY) < half;
            // Entries outside the band fade with distance from the center, from about 60% alpha
            // near it down to a 15% floor at the edges.
            textPaint.setColor(inBand ? 0xFF191919 : Color.argb((int) (255 * Math.max(0.15f, 0.6f - 0.45f * distance)), 0x19, 0x19, 0x19));
            // The unit label is appended only to the entry inside the band.
            String text = inBand ? items.get(i) + label : items.get(i);
            canvas.drawText(text, getWidth() / 2f, y + baselineShift, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel returns false, leaving the touch unconsumed.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                // Keeps parents from intercepting the rest of the gesture, e.g. a scroll container
                // taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement counts as a drag only past the touch slop; lastY resets at that point,
                // so the slop distance itself does not scroll.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    // Whole pixels only; the remainder stays in lastY for the next move.
                    int dy = (int) (event.getY() - lastY);
                    lastY += dy;
                    // Moving the finger up (negative dy) increases the offset, which is held
                    // between the first and last entry.
                    offset = Math.max(0, Math.min(offset - dy, (items.size() - 1) * itemHeight));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int vy = (int) velocityTracker.getYVelocity();
                    // The velocity is negated because the offset grows as content moves up; the
                    // fling is bounded to the range from the first to the last entry.
                    scroller.fling(0, offset, 0, -vy, 0, 0, 0, (items.size() - 1) * itemHeight);
                    // Land exactly on an entry.
                    int target = clamp(Math.round(scroller.getFinalY() / (float) itemHeight));
                    // Example: a fling ending at 650px with 118px rows rounds 5.5 to entry 6, so
                    // it ends at 708.
                    scroller.setFinalY(target * itemHeight);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap moves by the number of rows between the touch and the center, e.g.
                    // 250px below center with 118px rows rounds 2.12 to 2 steps down.
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int target = clamp(selected + steps);
                    scroller.startScroll(0, offset, 0, target * itemHeight - offset);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                postInvalidateOnAnimation();
                // When no scroll is running, as after a cancel without a drag, settle runs here;
                // otherwise computeScroll settles when the Scroller finishes.
                if (scroller.isFinished()) {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the Scroller is active; the final frame hands off to settle.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        // Rounds to the nearest entry, e.g. offset 640 with 118px rows is 5.42, so the wheel snaps
        // to index 5 at offset 590.
        int index = clamp(Math.round(offset / (float) itemHeight));
        offset = index * itemHeight;
        invalidate();
        // The listener fires only when the index changes through touch scrolling, never from
        // setCurrentItem or setItems.
        if (index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }
}

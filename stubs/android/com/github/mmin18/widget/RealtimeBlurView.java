// Stand-in for RealtimeBlurView (com.github.mmin18.widget, not served here), written for this app.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Covers its area with a blurred copy of what the window draws behind it, tinted with a
 * translucent white. Before each frame the window is drawn (without blur views) into a bitmap
 * 1/8 of this view's size, which is box-blurred and then stretched over the view.
 */
public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;
    private static final int SCALE = 8;
    private static final int RADIUS = 2;
    private static boolean capturing;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private Bitmap blurred;
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        capture();
        return true;
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        blurred = null;
        super.onDetachedFromWindow();
    }

    private void capture() {
        View root = getRootView();
        if (capturing || root == this || getWidth() == 0 || getHeight() == 0 || !isShown()) return;
        int w = Math.max(1, getWidth() / SCALE), h = Math.max(1, getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] me = new int[2], origin = new int[2];
        getLocationInWindow(me);
        root.getLocationInWindow(origin);
        canvas.scale((float) w / getWidth(), (float) h / getHeight());
        canvas.translate(origin[0] - me[0], origin[1] - me[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } catch (RuntimeException e) {
            return; // e.g. a view that can't draw into a software canvas: keep the last cover
        } finally {
            capturing = false;
        }
        boxBlur(bitmap);
        if (blurred == null || !blurred.sameAs(bitmap)) {
            blurred = bitmap;
            invalidate();
        }
    }

    /** Two passes of a horizontal then vertical moving average. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            average(px, tmp, w, h, 1, w);
            average(tmp, px, h, w, w, 1);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Averages each line of n pixels (step apart; lines lineStep apart) over +-RADIUS. */
    private static void average(int[] in, int[] out, int n, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(n - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While a blur view captures the window, blur views draw nothing.
        if (!capturing) super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurred != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, dst, paint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}

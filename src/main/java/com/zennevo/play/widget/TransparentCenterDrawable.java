/*
 * Draws a translucent black fill over its bounds with a transparent window cut out of it,
 * optionally outlined by a stroke. The window rectangle and corner radius are fixed at
 * construction in canvas coordinates, not relative to the bounds, and setBorder builds its outline
 * from the same values. Drawing uses an offscreen layer so the cut-out clears only the fill.
 */
package com.zennevo.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class TransparentCenterDrawable extends Drawable {
    private Drawable innerDrawable;
    private Path srcPath = new Path();
    private Paint srcPaint, borderPaint;
    private Path borderPath;
    private int left, top, right, bottom, cornerRadius;

    public TransparentCenterDrawable(Context context, int left, int top, int right, int bottom, int cornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.cornerRadius = cornerRadius;
        // An alpha of 0x99 is 153 of 255, so the fill darkens what lies beneath by about 60
        // percent.
        innerDrawable = new ColorDrawable(0x99000000);

        // The float round-rect overload needs API 21; older devices get a square-cornered window
        // and cornerRadius goes unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            srcPath.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            srcPath.addRect(left, top, right, bottom, Path.Direction.CW);
        }

        srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcPaint.setColor(Color.WHITE);
    }

    public void setBorder(int width, int color) {
        // A width of zero or less leaves any earlier border in place rather than removing it.
        if (width > 0) {
            borderPath = new Path();
            // A stroke is centered on its path, so moving the path out by half the width puts the
            // stroke's inner edge on the window edge; width 4 places the path 2 pixels out. Odd
            // widths round down, so width 5 overlaps the window by half a pixel.
            int halfBorderWidth = width / 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                borderPath.addRoundRect(left - halfBorderWidth, top - halfBorderWidth, right + halfBorderWidth, bottom + halfBorderWidth,
                        cornerRadius, cornerRadius, Path.Direction.CW);
            } else {
                borderPath.addRect(left - halfBorderWidth, top - halfBorderWidth, right + halfBorderWidth, bottom + halfBorderWidth,
                        Path.Direction.CW);
            }

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(width);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(color);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        innerDrawable.setBounds(getBounds());
        // With no window to cut, the fill is drawn directly, skipping the offscreen layer.
        if (srcPath == null || srcPath.isEmpty()) {
            innerDrawable.draw(canvas);
            return;
        }

        // The layer isolates the fill so the CLEAR mode below erases only the fill's pixels;
        // restoreToCount then composites the result onto the canvas.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), srcPaint, Canvas.ALL_SAVE_FLAG);

        innerDrawable.draw(canvas);

        // Punch the transparent hole out of the dimmed layer
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(srcPath, srcPaint);
        srcPaint.setXfermode(null);

        if (borderPaint != null) {
            borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            canvas.drawPath(borderPath, borderPaint);
            borderPaint.setXfermode(null);
        }

        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the fill; the border paint and the cleared window are
        // unaffected.
        innerDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        innerDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return innerDrawable.getOpacity();
    }
}

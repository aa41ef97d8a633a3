// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom under the current title that slides to the next one as the page scrolls.
 * MODE_MATCH_EDGE spans the title, MODE_WRAP_CONTENT its content view, MODE_EXACTLY a fixed
 * lineWidth centred on it; xOffset trims both ends, yOffset lifts the line.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float xOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors;
    private List<View> titles;
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** One colour per page; the line blends between neighbours while scrolling. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty() || position < 0 || position >= titles.size()) return;
        float[] cur = span(titles.get(position));
        float[] next = span(titles.get(Math.min(position + 1, titles.size() - 1)));
        float left = cur[0] + (next[0] - cur[0]) * startInterpolator.getInterpolation(offset);
        float right = cur[1] + (next[1] - cur[1]) * endInterpolator.getInterpolation(offset);
        if (colors != null && !colors.isEmpty()) {
            int fromColor = colors.get(position % colors.size());
            int toColor = colors.get((position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(offset, fromColor, toColor));
        }
        rect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    /** Left and right of the line for one title, in this view's coordinates. */
    private float[] span(View title) {
        float left = title.getLeft() + ((View) title.getParent()).getLeft();
        float right = left + title.getWidth();
        // The content edges come from the title's first child, unlike the library, which asks an
        // IMeasurablePagerTitleView for its content bounds.
        if (mode == MODE_WRAP_CONTENT && title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0) {
            View content = ((ViewGroup) title).getChildAt(0);
            right = left + content.getRight();
            left = left + content.getLeft();
        }
        if (mode == MODE_EXACTLY) {
            float centre = (left + right) / 2;
            return new float[]{centre - lineWidth / 2, centre + lineWidth / 2};
        }
        return new float[]{left + xOffset, right - xOffset};
    }
}

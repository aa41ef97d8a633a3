/*
 * Draws one small dot ImageView per image in a horizontal row and highlights the current one.
 * reset clears and rebuilds the dots and keeps them in dotList; select only swaps drawables on the
 * dots already built, so reset must run first for select to show anything. The list-based variants
 * pick a separate drawable pair for images whose Uri starts with 'BannerBlur', while the int-based
 * variants take both drawables from the caller.
 */
package com.zennevo.play.widget.imagewatcher.helper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennevo.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部指示器视图
 */
public class IndicatorView extends LinearLayout {
    /**
     * Holds the dots in display order so select can restyle them without rebuilding.
     */
    private final List<ImageView> dotList = new ArrayList<>();
    /**
     * Dot edge length in pixels, also used as the gap between dots.
     */
    private final int size;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Rounds 6 dp to pixels, e.g. density 2.75 gives 17.0, truncated to 17.
        this.size = (int) (metrics.density * 6 + 0.5);
        // Left padding equal to the right margin that each dot carries keeps spacing even at both
        // ends of the row.
        this.setPadding(this.size, 0, 0, 0);
    }

    /**
     * 初始化/恢复 指示器布局
     *
     * @param size        总图片数量
     * @param currentItem 当前页索引
     */
    public void reset(int size, int currentItem, int normal, int skip) {
        if (size < 0) {
            size = 0;
        }
        // An index equal to or past size matches no dot, so then no dot is highlighted.
        if (currentItem > size) {
            currentItem = size;
        }
        dotList.clear();
        removeAllViewsInLayout();
        // With zero or one image no dots are made, which also makes select return early.
        if (size > 1) {
            LayoutParams lp = new LayoutParams(this.size, this.size);
            lp.setMargins(0, 0, this.size, 0);
            for (int i = 0; i < size; i++) {
                ImageView dotImageView = new ImageView(getContext());
                dotImageView.setLayoutParams(lp);
                dotImageView.setImageResource(i == currentItem ? skip : normal);
                // 通过Indicator引用存起来
                dotList.add(dotImageView);
                addView(dotImageView);
            }
        }
    }

    /**
     * 设置当前选中的指示器索引
     */
    public void select(int currentItem, int normal, int skip) {
        if (dotList.size() == 0) {
            return;
        }
        // Wraps the index, e.g. currentItem 7 with 5 dots selects dot 2.
        int selectIndex = currentItem % dotList.size();
        for (int i = 0; i < dotList.size(); i++) {
            ImageView view = dotList.get(i);
            view.setImageResource(i == selectIndex ? skip : normal);
        }
    }

    /**
     * 初始化/恢复 指示器布局
     *
     * @param list        图片列表
     * @param currentItem 当前页索引
     */
    public void reset(List<Uri> list, int currentItem) {
        int count = list.size();
        if (count < 0) {
            count = 0;
        }
        if (currentItem > count) {
            currentItem = count;
        }
        dotList.clear();
        removeAllViewsInLayout();
        // Same rule as the int-based reset: a single image gets no indicator.
        if (count > 1) {
            LayoutParams lp = new LayoutParams(this.size, this.size);
            lp.setMargins(0, 0, this.size, 0);
            for (int i = 0; i < count; i++) {
                ImageView dotImageView = new ImageView(getContext());
                dotImageView.setLayoutParams(lp);
                // A 'BannerBlur' image gets the ic_zhuye_simi pair instead of
                // banner_unlock_indicator; the '_s' drawable marks the selected dot.
                boolean isBannerBlur = list.get(i).toString().startsWith("BannerBlur");
                int res1 = !isBannerBlur ? R.drawable.banner_unlock_indicator : R.drawable.ic_zhuye_simi;
                int res2 = !isBannerBlur ? R.drawable.banner_unlock_indicator_s : R.drawable.ic_zhuye_simi_s;
                dotImageView.setImageResource(i == currentItem ? res2 : res1);
                // 通过Indicator引用存起来
                dotList.add(dotImageView);
                addView(dotImageView);
            }
        }
    }

    /**
     * 设置当前选中的指示器索引
     */
    public void select(List<Uri> list, int currentItem) {
        if (dotList.size() == 0) {
            return;
        }
        int selectIndex = currentItem % dotList.size();
        for (int i = 0; i < dotList.size(); i++) {
            ImageView view = dotList.get(i);
            // Reads list.get(i) for every dot, so list must hold at least as many entries as reset
            // built dots.
            boolean isBannerBlur = list.get(i).toString().startsWith("BannerBlur");
            int res1 = !isBannerBlur ? R.drawable.banner_unlock_indicator : R.drawable.ic_zhuye_simi;
            int res2 = !isBannerBlur ? R.drawable.banner_unlock_indicator_s : R.drawable.ic_zhuye_simi_s;
            view.setImageResource(i == selectIndex ? res2 : res1);
        }
    }
}

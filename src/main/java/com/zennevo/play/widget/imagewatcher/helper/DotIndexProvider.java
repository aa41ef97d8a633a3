/*
 * Supplies the ImageWatcher's page indicator: initialView builds a bottom-centred IndicatorView,
 * and onPageChanged builds its dots on the first call after that and only restyles them on later
 * calls. initialView must run before onPageChanged, because onPageChanged uses the view that
 * initialView creates.
 */
package com.zennevo.play.widget.imagewatcher.helper;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zennevo.play.widget.imagewatcher.ImageWatcher;

import java.util.List;

/**
 *实现一个底部指示器
 */
public class DotIndexProvider implements ImageWatcher.IndexProvider {
    private IndicatorView indicatorView;
    private boolean initLayout;

    @Override
    public View initialView(Context context) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(lp);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Rounds 20 dp to pixels, e.g. density 3 gives 60.5, truncated to 60.
        lp.setMargins(0, 0, 0, (int) (metrics.density * 20 + 0.5));
        // Clearing the flag makes the next page change rebuild the dots for the new view.
        initLayout = false;
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        if (!initLayout) {
            initLayout = true;
            indicatorView.reset(dataList, position);
        } else {
            indicatorView.select(dataList, position);
        }
    }
}

/*
 * Builds a 44dp close button in the top-left corner of a frame layout. As a ViewPager page
 * listener, the layout fades that button out during any page scroll and back in when scrolling
 * goes idle. Tapping the button calls handleBackPressed on the helper given through
 * attachImageWatcher; until that helper is attached, a tap does nothing.
 */
package com.zennevo.play.widget.imagewatcher.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zennevo.play.widget.imagewatcher.ImageWatcherHelper;

/**
 * Layer over the photo viewer with a close button at the top left. The button fades out while
 * the user swipes between photos. Touches elsewhere go through to the viewer.
 */
public class DecorationLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final TextView closeView;
    private ImageWatcherHelper helper;

    public DecorationLayout(Context context) {
        this(context, null);
    }

    public DecorationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44dp converted to pixels by the screen density, e.g. 132px at density 3.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        closeView = new TextView(context);
        closeView.setText("\u2715");
        closeView.setTextColor(0xFFFFFFFF);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnClickListener(v -> {
            if (helper != null) helper.handleBackPressed();
        });
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void attachImageWatcher(ImageWatcherHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any non-idle state, whether dragging or settling, animates to transparent over 150ms;
        // the idle state animates back to opaque.
        closeView.animate().alpha(state == ViewPager.SCROLL_STATE_IDLE ? 1f : 0f).setDuration(150).start();
    }
}

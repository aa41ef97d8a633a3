/*
 * Setters only store images, loader and listeners. start() or the first update() sets started and
 * calls refresh(), which syncs the adapter, clamps the current page, rebuilds the dots and
 * restarts auto-play. The adapter reports no pages until started, then builds one view per image
 * through the loader and rebuilds all of them on each refresh. Auto-play is a self-reposting
 * runnable on a main-thread handler, and refresh, attach and detach each remove it first, so at
 * most one chain runs.
 */
package com.zennevo.play.widget.sys.viewpager.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennevo.play.databinding.LayoutBannerBinding;
import com.zennevo.play.widget.sys.viewpager.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a swipeable pager of images drawn by an {@link ImageLoaderInterface}, dot
 * indicators, optional auto-play and a click callback. Built by the chained setters and start().
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between automatic page advances, and also the wait before the first one after a
     * refresh or attach.
     */
    private static final long PLAY_DELAY = 3000;

    private final LayoutBannerBinding binding;
    /**
     * Main-looper handler, so playTask changes the pager on the UI thread; every post and removal
     * goes through it, which lets removeCallbacks cancel the chain.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlay = true;
    /**
     * Gates the adapter's count, so images set before start() do not appear.
     */
    private boolean started;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // The chain ends once auto-play is off or fewer than two images remain; only refresh
            // or attach starts it again.
            if (count > 1 && autoPlay) {
                // Wraps to the first page: with 3 images on page 2, (2 + 1) % 3 = 0.
                binding.bannerViewPager.setCurrentItem((binding.bannerViewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, PLAY_DELAY);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutBannerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bannerViewPager.setAdapter(new ImagePagerAdapter());
        // Keeps the dots in step with the page, then forwards every callback to the one optional
        // outside listener.
        binding.bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    /**
     * Null clears the list. Nothing is redrawn until start() or update().
     */
    public BannerView setImages(List<?> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        return this;
    }

    /**
     * A running chain reads this on each tick, so false stops it after the next wait; true starts
     * it only at the next refresh or attach.
     */
    public BannerView isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerView setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public BannerView setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    public BannerView setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /**
     * started is set before refresh so the adapter already counts the images when it is notified.
     */
    public BannerView start() {
        started = true;
        refresh();
        return this;
    }

    /**
     * Shows a new image list (or redraws the same one, e.g. after a loader setting changed).
     */
    public void update(List<?> list) {
        setImages(list);
        if (!started) {
            start();
        } else {
            refresh();
        }
    }

    private void refresh() {
        int count = images.size();
        binding.bannerDefaultImage.setVisibility(count == 0 ? VISIBLE : GONE);
        binding.bannerViewPager.setNoScroll(count <= 1);
        // Notified before the clamp below, so the pager works with the new page count.
        binding.bannerViewPager.getAdapter().notifyDataSetChanged();
        // Keeps the page in range: on page 4 with 2 new images, min(4, max(1, 0)) = 1; with no
        // images it is 0.
        int current = Math.min(binding.bannerViewPager.getCurrentItem(), Math.max(count - 1, 0));
        binding.bannerViewPager.setCurrentItem(current, false);
        buildDots(count);
        selectDot(current);
        // Cancel before posting, or a second chain would advance the pages twice per delay.
        handler.removeCallbacks(playTask);
        if (autoPlay && count > 1) {
            handler.postDelayed(playTask, PLAY_DELAY);
        }
    }

    /**
     * Rebuilt on each refresh with one 6 dp oval per image, and hidden with fewer than two. At
     * density 2 each dot is 12 px with 6 px margins, so dots sit 12 px apart.
     */
    private void buildDots(int count) {
        LinearLayout indicator = binding.circleIndicator;
        indicator.removeAllViews();
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
    }

    /**
     * The selected dot is opaque white and the rest half-transparent. The cast holds because
     * buildDots gives every dot a GradientDrawable.
     */
    private void selectDot(int position) {
        LinearLayout indicator = binding.circleIndicator;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first prevents a duplicate chain; before start() nothing is posted.
        handler.removeCallbacks(playTask);
        if (started && autoPlay && images.size() > 1) {
            handler.postDelayed(playTask, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-play so the posted runnable neither runs nor keeps this view reachable after
        // removal.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return started ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Without a loader each page is a blank View that still reports clicks.
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : new View(getContext());
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), view);
            }
            // The captured position stays valid because every page is rebuilt when the data
            // changes.
            view.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.onBannerClick(position);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Rebuild every page on notifyDataSetChanged so changed loaders redraw.
            return POSITION_NONE;
        }
    }
}

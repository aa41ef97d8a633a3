/*
 * Shows a list of URIs in a ViewPager over a black backdrop and animates between a thumbnail and
 * full screen. show() copies the list, builds a fresh PhotoAdapter and jumps to the page, then
 * animates openValue to 1 once the next layout is ready. handleBackPressed, or a tap on a photo,
 * animates it back to 0, after which the view is hidden and the adapter dropped. Every animation
 * frame goes through applyTransition, which scales and moves the whole pager and fades the
 * backdrop; state listeners hear each frame and the end. Each page asks the Loader for its picture
 * and drives the optional loading view from the callbacks.
 */
package com.zennevo.play.widget.imagewatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen photo viewer: a black backdrop with a pager of zoomable photos. It opens growing
 * out of the tapped thumbnail (if given) and closes back into it on a tap or back press; a long
 * press is reported. Pictures come from a Loader; an IndexProvider and a LoadingUIProvider add
 * the page indicator and the per-photo loading view.
 */
public class ImageWatcher extends FrameLayout {
    /**
     * Passed as actionFlag to the state listeners: 3 while opening and once open, 4 while closing
     * and once closed.
     */
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        /** Each frame of the open/close animation; animatedValue runs 0..1 (1 = fully open). */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag);

        /** STATE_ENTER_DISPLAYING once open, STATE_EXIT_HIDING once closed. */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag);
    }

    private final ViewPager pager;
    private final List<Uri> dataList = new ArrayList<>();
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();
    /**
     * Thumbnails keyed by page position; show() replaces this map with the one it is given.
     */
    private SparseArray<ImageView> originImages = new SparseArray<>();
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private IndexProvider indexProvider;
    private View indexView;
    private LoadingUIProvider loadingUIProvider;
    /**
     * The running open or close animation, if any; starting a new one cancels it, so only one runs
     * at a time.
     */
    private ValueAnimator animator;
    /**
     * True from show() until a close starts, so a second back press during closing is not
     * consumed.
     */
    private boolean showing;
    /**
     * Current open progress from 0 to 1; each animation starts from it, so closing halfway through
     * opening reverses from that point.
     */
    private float openValue;

    public ImageWatcher(Context context) {
        super(context);
        // applyTransition drives this colour's alpha, so the backdrop fades with the open
        // progress.
        setBackgroundColor(0xFF000000);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Multi-touch zooming inside a page can confuse ViewPager's pointer tracking.
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    // Not intercepting hands the event on to the page's PhotoView.
                    return false;
                }
            }
        };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) indexProvider.onPageChanged(ImageWatcher.this, position, dataList);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until show().
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    /** Keeps the photos clear of a translucent status bar of this height. */
    public void setTranslucentStatus(int statusBarHeight) {
        ((LayoutParams) pager.getLayoutParams()).topMargin = statusBarHeight;
        pager.requestLayout();
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        stateListeners.add(listener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setIndexProvider(IndexProvider provider) {
        // Replaces any earlier indicator view; the new one is added above the pager.
        if (indexView != null) removeView(indexView);
        indexProvider = provider;
        indexView = provider == null ? null : provider.initialView(getContext());
        if (indexView != null) addView(indexView);
    }

    public void setLoadingUIProvider(LoadingUIProvider provider) {
        loadingUIProvider = provider;
    }

    /**
     * Opens the viewer on list[index]. origins maps positions to the thumbnails on screen, used
     * for the open/close animation and as the first picture while the full one loads.
     */
    public void show(List<Uri> list, int index, SparseArray<ImageView> origins) {
        // A null or empty list leaves the viewer untouched.
        if (list == null || list.isEmpty()) return;
        dataList.clear();
        dataList.addAll(list);
        // A null map makes every page use the scale-and-fade fallback in applyTransition.
        originImages = origins == null ? new SparseArray<>() : origins;
        // Example: with 3 items, index 5 opens page 2 and index -1 opens page 0.
        index = Math.max(0, Math.min(index, list.size() - 1));
        // A fresh adapter rebuilds every page for the new list.
        pager.setAdapter(new PhotoAdapter());
        pager.setCurrentItem(index, false);
        // The indicator is told about the starting page directly here.
        if (indexProvider != null) indexProvider.onPageChanged(this, index, dataList);
        showing = true;
        setVisibility(VISIBLE);
        // Waits for the next pre-draw pass so the pager has a size and a window position for
        // applyTransition; the listener removes itself so it runs once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                animateTo(1f);
                return true;
            }
        });
    }

    /** Closes the viewer if it is open; true when the back press was used for that. */
    public boolean handleBackPressed() {
        if (!showing) return false;
        showing = false;
        animateTo(0f);
        return true;
    }

    private void animateTo(float target) {
        // Cancelling sets the old animation's cancelled flag, so its end callback can neither hide
        // the view nor report a state.
        if (animator != null) animator.cancel();
        // Page, URI and thumbnail are captured once, so swiping pages during the animation does
        // not change its target thumbnail.
        final int position = pager.getCurrentItem();
        // Guards the lookup when dataList has no entry at the current item.
        final Uri uri = position < dataList.size() ? dataList.get(position) : null;
        final ImageView clicked = originImages.get(position);
        final int state = target > 0 ? STATE_ENTER_DISPLAYING : STATE_EXIT_HIDING;
        // Example: closing at openValue 0.6 animates from 0.6 to 0, still over 250 ms.
        animator = ValueAnimator.ofFloat(openValue, target).setDuration(250);
        animator.addUpdateListener(a -> {
            openValue = (float) a.getAnimatedValue();
            applyTransition(clicked, openValue);
            for (OnStateChangedListener l : stateListeners) {
                l.onStateChangeUpdate(this, clicked, position, uri, openValue, state);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                // Only a completed close hides the view and detaches the adapter, which lets
                // ViewPager destroy its pages.
                if (state == STATE_EXIT_HIDING) {
                    setVisibility(GONE);
                    pager.setAdapter(null);
                }
                // Iterates a copy so a listener may add listeners from inside its callback.
                for (OnStateChangedListener l : new ArrayList<>(stateListeners)) {
                    l.onStateChanged(ImageWatcher.this, position, uri, state);
                }
            }
        });
        animator.start();
    }

    /** value 0 = shrunk onto the thumbnail (or small and transparent), 1 = full screen. */
    private void applyTransition(ImageView origin, float value) {
        // Example: value 0.5 gives a backdrop alpha of 127.
        getBackground().setAlpha((int) (255 * value));
        int w = pager.getWidth(), h = pager.getHeight();
        // The thumbnail path needs the thumbnail attached and the pager laid out; otherwise the
        // fallback below is used.
        if (origin != null && origin.isAttachedToWindow() && w > 0 && h > 0) {
            int[] from = new int[2], self = new int[2];
            origin.getLocationInWindow(from);
            pager.getLocationInWindow(self);
            // The same width ratio scales both axes, keeping the pager's aspect. Example: a 108 px
            // thumbnail and a 1080 px pager give startScale 0.1, and scale 0.55 at value 0.5.
            float startScale = origin.getWidth() / (float) w;
            // Offset from the pager's centre to the thumbnail's centre in window coordinates; with
            // the pivot left at its default centre, this translation puts the shrunk pager over
            // the thumbnail.
            float dx = from[0] - self[0] + origin.getWidth() / 2f - w / 2f;
            float dy = from[1] - self[1] + origin.getHeight() / 2f - h / 2f;
            float scale = startScale + (1 - startScale) * value;
            pager.setScaleX(scale);
            pager.setScaleY(scale);
            // The offset shrinks linearly to 0 as value reaches 1.
            pager.setTranslationX(dx * (1 - value));
            pager.setTranslationY(dy * (1 - value));
            pager.setAlpha(1f);
        } else {
            // Without a usable thumbnail the pager grows from 80% to full size while fading in.
            float scale = 0.8f + 0.2f * value;
            pager.setScaleX(scale);
            pager.setScaleY(scale);
            pager.setTranslationX(0);
            pager.setTranslationY(0);
            pager.setAlpha(value);
        }
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            PhotoView photo = new PhotoView(context);
            page.addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View loadView = loadingUIProvider == null ? null : loadingUIProvider.initialView(context);
            // Added after the photo, so the loading view sits on top of it.
            if (loadView != null) page.addView(loadView);
            Uri uri = dataList.get(position);
            // A single tap on the photo closes the viewer the same way a back press does.
            photo.setOnViewTapListener((view, x, y) -> handleBackPressed());
            photo.setOnLongClickListener(v -> {
                if (longPressListener != null) longPressListener.onPictureLongPress(photo, uri, position);
                // The long press counts as handled only when a listener is set.
                return longPressListener != null;
            });
            ImageView origin = originImages.get(position);
            Drawable thumb = origin == null ? null : origin.getDrawable();
            // Shows the thumbnail at once. newDrawable() gives the page its own Drawable object
            // when the thumbnail has a constant state; otherwise the thumbnail's Drawable itself
            // is set.
            if (thumb != null) photo.setImageDrawable(thumb.getConstantState() != null ? thumb.getConstantState().newDrawable() : thumb);
            container.addView(page);
            // Without a loader a page keeps the thumbnail, or stays empty.
            if (loader != null) {
                loader.load(context, uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        photo.setImageDrawable(resource);
                        if (loadView != null) loadingUIProvider.stop(loadView);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Keep the thumbnail while the full picture loads.
                        if (thumb == null && placeholder != null) photo.setImageDrawable(placeholder);
                        if (loadView != null) loadingUIProvider.start(loadView);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A non-zero errorImageRes wins over the loader's error drawable; with
                        // neither, the photo keeps what it already showed.
                        if (errorImageRes != 0) photo.setImageResource(errorImageRes);
                        else if (errorDrawable != null) photo.setImageDrawable(errorDrawable);
                        if (loadView != null) loadingUIProvider.stop(loadView);
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are built per position and are not reused.
            container.removeView((View) object);
        }
    }
}

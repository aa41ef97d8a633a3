/*
 * Wraps one ImageWatcher created for an activity and mounts it, together with an optional
 * decoration view, under the activity's content view on the first call to show. The constructor
 * registers a single state listener on the watcher. That listener fades the decoration view with
 * the animated value, hides the view once the state is STATE_EXIT_HIDING, and then forwards every
 * callback to the listener set through setOnStateChangedListener. The other setters pass straight
 * through to the watcher and return the helper for chaining. The state listener and the decoration
 * view are instead stored here and read on each callback, so they can be set or replaced after
 * construction.
 */
package com.zennevo.play.widget.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Builds an ImageWatcher for an activity and lays it (plus an optional decoration view on top)
 * over the activity's content when a photo is shown. The decoration view is visible exactly while
 * the viewer is open.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher watcher;
    private View otherView;
    private ImageWatcher.OnStateChangedListener stateListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        watcher = new ImageWatcher(activity);
        watcher.setLoader(loader);
        // Registered once here so that the decoration view and the caller's listener are served
        // through one internal listener; setOnStateChangedListener only swaps the field this
        // reads.
        watcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag) {
                // The watcher's animated value is used directly as the decoration view's alpha, so
                // the view fades along with the open and close animations.
                if (otherView != null) otherView.setAlpha(animatedValue);
                if (stateListener != null) stateListener.onStateChangeUpdate(imageWatcher, clicked, position, uri, animatedValue, actionFlag);
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionFlag) {
                // Only the exit-hiding state takes the decoration view out of layout; the next
                // show makes it visible again.
                if (otherView != null && actionFlag == ImageWatcher.STATE_EXIT_HIDING) otherView.setVisibility(View.GONE);
                if (stateListener != null) stateListener.onStateChanged(imageWatcher, position, uri, actionFlag);
            }
        });
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        watcher.setTranslucentStatus(statusBarHeight);
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        watcher.setErrorImageRes(resId);
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        watcher.setOnPictureLongPressListener(listener);
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        stateListener = listener;
        return this;
    }

    /** A view laid over the viewer while it is open, e.g. buttons. */
    public ImageWatcherHelper setOtherView(View view) {
        otherView = view;
        // Hidden right away; the view is attached to the content root only inside show, which also
        // makes it visible.
        view.setVisibility(View.GONE);
        return this;
    }

    public ImageWatcherHelper addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        watcher.addOnPageChangeListener(listener);
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider provider) {
        watcher.setIndexProvider(provider);
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider provider) {
        watcher.setLoadingUIProvider(provider);
        return this;
    }

    /**
     * Shows the list with no thumbnail origins by passing null for originImages.
     */
    public void show(List<Uri> uriList, int index) {
        show(index, null, uriList);
    }

    /** originImages maps list positions to their thumbnails on screen. */
    public void show(int index, SparseArray<ImageView> originImages, List<Uri> uriList) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Does nothing when the content view is missing or the list is null or empty; in that case
        // the decoration view is not attached or shown either.
        if (root == null || uriList == null || uriList.isEmpty()) return;
        // The watcher is attached on the first show and reused afterwards; the parent check avoids
        // adding a view that already has a parent, which ViewGroup rejects with an exception.
        if (watcher.getParent() == null) {
            root.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (otherView != null) {
            if (otherView.getParent() == null) {
                // Added after the watcher on the first show, so it is drawn on top of it.
                root.addView(otherView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Reset to transparent and visible so that the state-update callback can fade it in
            // from zero.
            otherView.setAlpha(0f);
            otherView.setVisibility(View.VISIBLE);
        }
        watcher.show(uriList, index, originImages);
    }

    /** True when the viewer was open and is now closing. */
    public boolean handleBackPressed() {
        return watcher.handleBackPressed();
    }
}

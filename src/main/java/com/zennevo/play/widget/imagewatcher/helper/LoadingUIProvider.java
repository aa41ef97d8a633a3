/*
 * Creates a 36dp ProgressBar with centered FrameLayout params that starts out gone; start and stop
 * only toggle its visibility between visible and gone.
 */
package com.zennevo.play.widget.imagewatcher.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zennevo.play.widget.imagewatcher.ImageWatcher;

/**
 * Shows a spinner in the middle of a photo page while its picture loads.
 */
public class LoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // 36dp in pixels, e.g. 108px at density 3.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Starts gone, so nothing shows until start is called.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}

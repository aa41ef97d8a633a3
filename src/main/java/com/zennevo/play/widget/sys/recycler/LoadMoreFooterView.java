/*
 * Shows the state of a pull-up load in three child views found after inflation: a spinner, a tick
 * and a text. SwipeToLoadLayout drives it through onMove while the list is pulled, onLoadMore when
 * loading starts, onComplete when it ends and onReset afterwards. The busy flag keeps onMove from
 * overwriting the loading views between onLoadMore and onComplete or onReset.
 */
package com.zennevo.play.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.zennevo.play.R;

/**
 * Load-more footer of SwipeToLoadLayout (root of layout_recycler_footer): a prompt while pulled up,
 * a spinner while loading and a tick when done.
 */
public class LoadMoreFooterView extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private TextView tvLoadMore;
    /** Set while loading, when moves come from the layout settling, not from the finger. */
    private boolean busy;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout; otherwise the fields stay null and the
        // callbacks below throw.
        ivSuccess = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
        tvLoadMore = findViewById(R.id.tvLoadMore);
    }

    @Override
    public void onLoadMore() {
        busy = true;
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvLoadMore.setText("Loading...");
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once loading has completed, or while it is running, moves are ignored so the tick or
        // spinner stays on screen.
        if (isComplete || busy) {
            return;
        }
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(GONE);
        // The pull distance is compared with the footer's own height: with a 60 px footer, 59
        // keeps the pull prompt and 60 asks for release.
        tvLoadMore.setText(y >= getHeight() ? "Release to load more" : "Pull up to load more");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // Clearing busy here lets the next pull update the prompt again.
        busy = false;
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
        tvLoadMore.setText("Loaded");
    }

    @Override
    public void onReset() {
        busy = false;
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}

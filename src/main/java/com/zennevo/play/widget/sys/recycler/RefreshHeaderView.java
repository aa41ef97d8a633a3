/*
 * Shows the state of a pull-down refresh in views found after inflation: an arrow, a spinner, a
 * tick and two texts. SwipeToLoadLayout drives it through onMove while the list is pulled,
 * onRefresh when refreshing starts, onComplete when it ends and onReset afterwards. The rotated
 * flag records which way the arrow points, so the turn animates only when the pull crosses the
 * header height. The busy flag stops onMove from changing the views during a refresh.
 */
package com.zennevo.play.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.zennevo.play.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of SwipeToLoadLayout (root of layout_swipe_header): an arrow that turns
 * once the pull passes the header height, a spinner while refreshing, a tick and the time when done.
 */
public class RefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private ImageView ivArrow, ivSuccess;
    private ProgressBar progressBar;
    private TextView tvRefresh, tvRefreshTime;
    /**
     * Whether the arrow is turned to 180 degrees. onMove compares against it so that one animation
     * starts per crossing of the threshold, not one on every move event.
     */
    private boolean rotated;
    /** Set while refreshing, when moves come from the layout settling, not from the finger. */
    private boolean busy;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivArrow = findViewById(R.id.ivArrow);
        ivSuccess = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
        tvRefresh = findViewById(R.id.tvRefresh);
        tvRefreshTime = findViewById(R.id.tvRefreshTime);
    }

    @Override
    public void onRefresh() {
        busy = true;
        ivSuccess.setVisibility(GONE);
        // Stops a running arrow turn before the arrow is hidden.
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvRefresh.setText("Refreshing...");
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (isComplete || busy) {
            return;
        }
        ivArrow.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(GONE);
        // The threshold is the header's own height: with an 80 px header, y of 79 keeps the arrow
        // at 0 degrees and y of 80 turns it to 180.
        boolean over = y >= getHeight();
        if (over != rotated) {
            rotated = over;
            ivArrow.animate().rotation(over ? 180f : 0f).setDuration(150).start();
        }
        tvRefresh.setText(over ? "Release to refresh" : "Pull down to refresh");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        busy = false;
        // The arrow is snapped back without animation and rotated is cleared, so the next pull
        // starts from the pull-down state.
        rotated = false;
        ivArrow.setRotation(0f);
        ivSuccess.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tvRefresh.setText("Refresh complete");
        // The time is shown in 24-hour hours and minutes, such as 14:05, using the default locale.
        tvRefreshTime.setText("Updated " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Override
    public void onReset() {
        busy = false;
        rotated = false;
        ivArrow.setRotation(0f);
        // Brings back the arrow that onRefresh hid, ready for the next pull.
        ivArrow.setVisibility(VISIBLE);
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}

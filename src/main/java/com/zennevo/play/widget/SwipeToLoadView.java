/*
 * Wraps a pull-to-refresh and load-more layout around a RecyclerView, both inflated from a layout
 * binding into this RelativeLayout. Most public methods forward straight to either the inner list
 * or the swipe layout, so callers configure the widget through this class alone. Scrolling the
 * list can put the swipe layout into its loading-more state by itself. Callers can also overlay a
 * centered empty-state message, as text, as a view, or both.
 */
package com.zennevo.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.zennevo.play.R;
import com.zennevo.play.databinding.LayoutRecyclerBinding;
import com.zennevo.play.widget.sys.recycler.LoadMoreListener;

public class SwipeToLoadView extends RelativeLayout {

    private LayoutRecyclerBinding binding;

    private AppCompatTextView noDataText;
    private View noDataView;

    /**
     * Passes null attributes, and the two-argument form passes style 0, so all construction runs
     * through the three-argument constructor and inflates only once.
     */
    public SwipeToLoadView(Context context) {
        this(context, null);
    }

    public SwipeToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the inflated layout a child of it; the binding is kept
        // because every forwarding method below reaches the inner views through it.
        binding = LayoutRecyclerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Whenever the scroll listener reports onLoadMore, the swipe layout enters the same
        // loading-more state that setLoadingMore(true) requests from outside.
        binding.swipeTarget.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                binding.swipeToLoadLayout.setLoadingMore(true);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        binding.swipeTarget.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.swipeTarget.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        binding.swipeToLoadLayout.setLoadMoreEnabled(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        binding.swipeToLoadLayout.setRefreshEnabled(enabled);
    }

    public void setRefreshing(boolean refreshing) {
        binding.swipeToLoadLayout.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        binding.swipeToLoadLayout.setLoadingMore(loadingMore);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        binding.swipeToLoadLayout.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        binding.swipeToLoadLayout.setOnRefreshListener(listener);
    }

    /**
     * Null or empty text removes the current message. Otherwise a text view is created only if
     * none exists yet, and it shows the text. The text and view messages are kept separately and
     * can both show.
     */
    public void setNoData(String text) {
        if (TextUtils.isEmpty(text)) {
            if (noDataText != null) {
                removeView(noDataText);
                noDataText = null;
            }
            return;
        }
        if (noDataText == null) {
            noDataText = new AppCompatTextView(getContext());
            noDataText.setTextColor(getResources().getColor(R.color.s_black));
            // getDimension already returns pixels with sp scaling applied, so the size is set in
            // raw pixels to avoid scaling it a second time.
            noDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp18));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Added after the inflated layout, so the message is drawn above the list, centered.
            addView(noDataText, layoutParams);
        }
        noDataText.setText(text);
    }

    public void setNoData(View view) {
        // Any previous view is removed first, so repeated calls replace rather than stack
        // messages, and passing null only clears the current one.
        if (noDataView != null) {
            removeView(noDataView);
            noDataView = null;
        }
        if (view == null) {
            return;
        }
        noDataView = view;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(noDataView, layoutParams);
    }

    /**
     * Reflects the swipe layout's current state, whether it was set through setRefreshing or by
     * the layout itself.
     */
    public boolean isRefreshing() {
        return binding.swipeToLoadLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return binding.swipeToLoadLayout.isLoadingMore();
    }

    /**
     * Exposes the inner list for anything not forwarded here, such as item decorations or
     * scrolling.
     */
    public RecyclerView getRecyclerView() {
        return binding.swipeTarget;
    }
}

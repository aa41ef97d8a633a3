/*
 * Shows the user's dynamic-message list in a paged swipe-to-load list and opens a message's
 * dynamic detail on tap. Refresh asks DynamicModel for page 1 and load-more asks for page + 1.
 * Both answer through getDynamicMessage or getDynamicMessageFail, which replace or append rows and
 * record the page. A DynamicDel event received over EventBus (registered in initView, unregistered
 * in onDestroy) drops the row whose dynamic id matches.
 */
package com.zennevo.play.ui.activity.dynamic;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.DynamicMessageBean;
import com.zennevo.play.commot.bean.event.DynamicDel;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.databinding.ActivityDynamicMessageBinding;
import com.zennevo.play.databinding.LayoutNullDynamicMsgBinding;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.callback.dynamic.DynamicMessageCallBack;
import com.zennevo.play.model.impl.DynamicModelImpl;
import com.zennevo.play.ui.adapter.dynamic.DynamicMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态消息页
 */
public class DynamicMessageActivity extends ToolbarBaseActivity1<ActivityDynamicMessageBinding> implements DynamicMessageCallBack {

    private DynamicMessageAdapter adapter;
    private DynamicModel dynamicModel;
    /**
     * Last page shown, starting at 1. It is updated only from a successful result, so a failed
     * load-more asks for the same page again next time.
     */
    private int page = 1;

    @Override
    protected ActivityDynamicMessageBinding setContentBinding() {
        return ActivityDynamicMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Registered here and released in onDestroy, so dynamicDel receives events only while the
        // page is alive.
        EventBusUtils.register(this);
        setBaseBigTitle(getString(R.string.dynamic_message));
        adapter = new DynamicMessageAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.swipeToLoad.setAdapter(adapter);
        dynamicModel = new DynamicModelImpl();
    }

    @Override
    protected void obtainData() {
        // Shows the refresh spinner at start; the page-1 branch of getDynamicMessage or
        // getDynamicMessageFail turns it off again.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> dynamicModel.getDynamicMessage(1, this));

        // Example: after page 2 has arrived, page is 2 and load-more asks for page 3.
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> dynamicModel.getDynamicMessage(page + 1, this));

        adapter.setOnRecyclerItemListener((view, position) ->
                DynamicDetailActivity.startThis(this, adapter.getItem(position).getDynamicId()));
    }

    @Override
    public void getDynamicMessage(List<DynamicMessageBean> list, int page, boolean hasMore) {
        // Model results can arrive after the page has started finishing; the views are then left
        // alone.
        if (isFinishing()) {
            return;
        }

        // Page 1 is a refresh: it replaces every row and ends the refresh spinner. Any other page
        // appends rows and ends the load-more spinner.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);

            // An empty result shows the empty-message layout, and a non-empty one clears it by
            // passing null.
            if (adapter.getItemCount() == 0) {
                viewBinding.swipeToLoad.setNoData(LayoutNullDynamicMsgBinding
                        .inflate(LayoutInflater.from(getContext())).getRoot());
            } else {
                viewBinding.swipeToLoad.setNoData((View) null);
            }
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(list);
        }

        // When hasMore is false, load-more is turned off, so no request for page + 1 goes out past
        // the last page.
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasMore);

        this.page = page;
    }

    @Override
    public void getDynamicMessageFail(int page) {
        if (isFinishing()) {
            return;
        }

        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the UI thread, so the list is read and changed there and the removal runs at once.
     */
    @SuppressWarnings({"unused", "NotifyDataSetChanged"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicDel(DynamicDel dynamicDel) {
        // Scans rows in order and removes at most the first one whose dynamic id equals the
        // event's keyId. The index is copied into k so the lambda can use it.
        int size = adapter.getItemCount();

        for (int i = 0; i < size; i++) {
            final int k = i;
            DynamicMessageBean msgBean = adapter.getItem(i);
            if (msgBean.getDynamicId() == dynamicDel.keyId) {
                if (!isFinishing()) {
                    runOnUiThread(() -> {
                        if (adapter != null) {
                            adapter.removeItem(k);

                            // Only the case where the list has just become empty updates the empty
                            // layout here.
                            if (adapter.getItemCount() == 0) {
                                viewBinding.swipeToLoad.setNoData(LayoutNullDynamicMsgBinding
                                        .inflate(LayoutInflater.from(getContext())).getRoot());
                            }
                        }
                    });
                }
                break;
            }
        }
    }
}

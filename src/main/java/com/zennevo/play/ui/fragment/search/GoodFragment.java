/*
 * Shows one list type of users as a two-column paged grid and fetches each page from the
 * "v13/user/getUserPageList" endpoint, sending the page number, the list type and the filter
 * values that SugarConst.filter2Map adds. A refresh resets to page 1 and replaces the adapter's
 * rows, while a load-more appends rows. The isRequest and isRefreshPending flags make requests run
 * one at a time. An exposure event is sent once each time isEvent is set true (on resume, on
 * visibility or through setEvent), when the user drags, refreshes or loads more. A FilterBus
 * posted over EventBus puts the list back into its refreshing state.
 */
package com.zennevo.play.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.fragment.BaseLazyFragment;
import com.zennevo.play.commot.bean.FilterBus;
import com.zennevo.play.commot.bean.GoodBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.FragmentGoodBinding;
import com.zennevo.play.ui.adapter.GoodAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * good 列表
 */
public class GoodFragment extends BaseLazyFragment<FragmentGoodBinding> {


    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh and goes up by one after each
     * successful response.
     */
    private int page = 1;
    private int listType;
    private GoodAdapter goodAdapter;

    /**
     * One-shot flag for event(): set by onResume, setUserVisibleHint and setEvent, and cleared the
     * first time an event is sent.
     */
    private boolean isEvent = false;
    /**
     * Lets the first refresh-listener call load data without sending an exposure event; later
     * refreshes do send it.
     */
    private boolean isOneRefresh = true;
    private boolean isRequest = false;//是否请求网络方法
    /**
     * Set when a refresh is asked for while a request is in flight, so that the refresh runs after
     * that request ends.
     */
    private boolean isRefreshPending = false;

    private void event() {
        // Clearing the flag first means scrolling, refreshing and loading more send at most one
        // event per exposure. A listType outside 1–4 clears the flag but sends nothing.
        if (isEvent) {
            isEvent = false;
            switch (listType) {
                case 1://精选
                    MobClickAgentUtils.onEvent("BJ2_1_1", "精选列表曝光并滑动");
                    break;
                case 2://新人
                    MobClickAgentUtils.onEvent("BJ2_1_2", "新人列表曝光并滑动");
                    break;
                case 3://活跃
                    MobClickAgentUtils.onEvent("BJ2_1_3", "活跃列表曝光并滑动");
                    break;
                case 4://VIP
                    MobClickAgentUtils.onEvent("BJ2_1_4", "VIP列表曝光并滑动");
                    break;
            }
        }
    }

    /**
     * 返回一个Fragment
     */
    public static GoodFragment getFragment(int main) {
        // initView reads the "listType" argument with getArguments(), so the fragment has to be
        // built here; without arguments that call has nothing to read.
        GoodFragment fragment = new GoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", main);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden page clears the flag, so drags while it is off screen send no event.
        isEvent = isVisibleToUser;
    }

    public void setEvent(boolean event) {
        isEvent = event;
    }

    @Override
    public void onResume() {
        super.onResume();
        isEvent = true;
    }

    @Override
    protected FragmentGoodBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentGoodBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Registers with EventBus so getFilterBus can receive events; onDestroyView unregisters.
        EventBusUtils.register(this);
        listType = getArguments().getInt("listType");
        goodAdapter = new GoodAdapter(getContext(), new ArrayList<>());
        goodAdapter.setListType(listType);

        // Two columns; the adapter starts empty and is filled by the first refresh.
        viewBinding.swipeToLoad.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.swipeToLoad.setAdapter(goodAdapter);
    }

    @Override
    protected void obtainData() {
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    public void requestData() {
        getUserPageList(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a user drag counts as exposure-and-scroll; flings and settling
                // do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    event();
                }

            }
        });

        //刷新
        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            if (!isOneRefresh) {
                event();
            }
            isOneRefresh = false;
            getUserPageList(true);
        });

        //加载更多
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            event();
            getUserPageList(false);
        });

    }

    /**
     * @param isRefresh true:刷新 false:更多
     */
    private void getUserPageList(boolean isRefresh) {
        try {
            // A load-more that arrives while a request is in flight is dropped; a refresh is run
            // once that request ends. isRequest is cleared again in onSuccess and onFailure.
            if (isRequest) {
                if (isRefresh) isRefreshPending = true;
                return;
            }
            isRequest = true;
            // Example: pages loaded as 1, 2, 3; a refresh sets page back to 1 before the map is
            // built, so the request asks for page 1 again.
            if (isRefresh) {
                page = 1;
            }
            LinkedHashMap<String, Object> filterMap = new LinkedHashMap<>();
            filterMap.put("pageNumber", page);
            filterMap.put("listType", listType);

            //设置筛选条件
            SugarConst.filter2Map(filterMap);


            OkHttpUtils.get(isFragmentVisible,
                    "v13/user/getUserPageList",
                    filterMap,
                    new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // No view work is done once the host activity is gone or finishing.
                            if (getActivity() == null || getActivity().isFinishing()) return;

                            if (isRefresh) {
                                viewBinding.swipeToLoad.setRefreshing(false);
                            } else {
                                viewBinding.swipeToLoad.setLoadingMore(false);
                            }
                            isRequest = false;
                            GoodBean goodBean = JSON.parseObject(response, GoodBean.class);

                            if (isRefresh) {
                                // A refresh replaces the whole list, so rows from earlier pages
                                // and from old filters are dropped.
                                goodAdapter.replaceData(goodBean.getRows());
                            } else {
                                goodAdapter.insertItems(goodBean.getRows());
                            }

                            // Counts the adapter after the update, so an empty load-more page on a
                            // list that is already full does not show the no-data view. The toast
                            // is shown only while the fragment is visible.
                            boolean hadData = goodAdapter.getItemCount() != 0;
                            if (!hadData && isFragmentVisible) {
                                ToastUtils.show(R.string.no_data_1);
                            }
                            viewBinding.gNoData.setVisibility(hadData ? View.GONE : View.VISIBLE);

                            viewBinding.gRecommendedUsers.setVisibility(goodBean.getDataType() == 1 ? View.VISIBLE : View.GONE);

                            //非最后一页
                            viewBinding.swipeToLoad.setLoadMoreEnabled(goodBean.getPageNum() > page);
                            page++;
                            // Runs only after isRequest has been cleared, so the queued refresh is
                            // not dropped by the in-flight check.
                            runPendingRefresh();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            // Failure leaves page and the list unchanged, so the next load-more
                            // asks for the same page again.
                            isRequest = false;
                            if (isRefresh) {
                                viewBinding.swipeToLoad.setRefreshing(false);
                            } else {
                                viewBinding.swipeToLoad.setLoadingMore(false);
                            }
                            runPendingRefresh();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared before the activity check so a setup error does not block every later
            // request.
            isRequest = false;

            if (getActivity() == null || getActivity().isFinishing()) return;
            if (isRefresh) {
                viewBinding.swipeToLoad.setRefreshing(false);
            } else {
                viewBinding.swipeToLoad.setLoadingMore(false);
            }
        }
    }

    /** Runs the refresh that arrived while the last request was in flight. */
    private void runPendingRefresh() {
        if (isRefreshPending) {
            // The flag is cleared before the call; if that refresh is itself still blocked it can
            // set the flag again.
            isRefreshPending = false;
            getUserPageList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);

    }

    /**
     * 筛选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilterBus(FilterBus filterBus) {
        // Filters received before this fragment has loaded data are ignored; it picks them up on
        // its own first load because filter2Map reads the current filters on every request.
        if (!isLoadedData) return;
        viewBinding.swipeToLoad.setRefreshing(true);
    }
}

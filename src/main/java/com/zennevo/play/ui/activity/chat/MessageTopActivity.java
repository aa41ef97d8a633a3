/*
 * Shows a paged list of users for one of three relationship modes, chosen by the MT_KEY intent
 * extra, and ties scrolling, refresh, sort changes and item taps to the permission that readPower
 * returns. initView reads the mode and builds the list, and initEvent wires the refresh and
 * load-more listeners to requestData(true) and requestData(false). requestData sends the page
 * number, the coordinates and an optional distance-order flag to an endpoint chosen by the mode.
 * Its callback either replaces or appends the rows, then advances page and enables load-more only
 * while the server reports more pages. The sort order is kept only as the text of the right
 * toolbar label, and the activity is registered on EventBus from initView until onDestroy.
 */
package com.zennevo.play.ui.activity.chat;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.MessageTopBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.databinding.ActivityMessageTopBinding;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.adapter.MessageTopAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zennevo.play.widget.sys.recycler.NoScrollLinearManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 来自：喜欢、被喜欢、看过
 */
public class MessageTopActivity extends ToolbarBaseActivity1<ActivityMessageTopBinding> {

    /**
     * Intent extra key read in initView; a missing extra falls back to MT_ME_LIVE.
     */
    public static final String MT_KEY = "modeActivity";

    /**
     * Any mode other than MT_ME_LIVE and MT_LIVE_ME is handled as MT_LOOK_ME for the title,
     * readPower and the endpoint choice.
     */
    public static final int MT_ME_LIVE = 0;// 我喜欢
    public static final int MT_LIVE_ME = 2;// 喜欢我
    public static final int MT_LOOK_ME = 3;// 看过我

    private int modeActivity;
    /**
     * Next page number to request: reset to 1 on refresh and incremented after each successful
     * response, so after the first refresh it holds 2.
     */
    private int page;
    /**
     * Its text doubles as the sort state: requestData sends disOrder=1 only when it reads
     * Sort_by_distance.
     */
    private AppCompatTextView baseRightTv;
    private MessageTopAdapter messageTopAdapter;

    @Override
    protected ActivityMessageTopBinding setContentBinding() {
        return ActivityMessageTopBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);

        modeActivity = getIntent().getIntExtra(MT_KEY, MT_ME_LIVE);
        String title;
        if (modeActivity == MT_ME_LIVE) {
            title = getString(R.string.me_like);
        } else if (modeActivity == MT_LIVE_ME) {
            title = getString(R.string.like_me);
        } else {
            title = getString(R.string.look_me);
        }
        // The VIP tip uses open_vip_tip for MT_LIVE_ME and open_vip_tip2 for every other mode.
        viewBinding.openVipTip.setText(modeActivity == MT_LIVE_ME ? R.string.open_vip_tip : R.string.open_vip_tip2);
        setBaseBigTitle(title);

        baseRightTv = baseBinding.baseRightTv;
        baseRightTv.setVisibility(View.VISIBLE);
        baseRightTv.setText(R.string.Time_order);
        baseRightTv.setPadding(0, 0, 0, 0);
        baseRightTv.setTextColor(getResources().getColor(R.color.s_black));
        baseRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        baseRightTv.setCompoundDrawablePadding((int) getDimension(R.dimen.dp5));
        baseRightTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_xihuanwo_paixu, 0, 0, 0);

        NoScrollLinearManager noScrollLinearManager = new NoScrollLinearManager(getContext());
        // Scrolling follows the permission only as read here at setup; nothing in this class
        // changes it later.
        noScrollLinearManager.setScrollEnabled(readPower());
        viewBinding.swipeToLoad.setLayoutManager(noScrollLinearManager);

        messageTopAdapter = new MessageTopAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setAdapter(messageTopAdapter);

        // Load-more stays off until a response reports more pages than the one just loaded.
        viewBinding.swipeToLoad.setLoadMoreEnabled(false);
    }

    @Override
    protected void obtainData() {
        // Puts the list into its refreshing state for the first load; the refresh listener set in
        // initEvent is what calls requestData(true).
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        baseRightTv.setOnClickListener(view -> {
            // Without permission, or while a refresh is running, the tap is ignored so the sort
            // label cannot change under an in-flight request.
            if (!readPower() || viewBinding.swipeToLoad.isRefreshing()) {
                return;
            }
            // Toggles between the two labels; requestData compares this text to decide the sort
            // order.
            if (baseRightTv.getText().toString().equals(getString(R.string.Time_order))) {
                baseRightTv.setText(R.string.Sort_by_distance);
            } else {
                baseRightTv.setText(R.string.Time_order);
            }
            // Starts over from page 1 so the new order applies to the whole list.
            viewBinding.swipeToLoad.setRefreshing(true);
        });

        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            requestData(true);
        });

        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            requestData(false);
        });

        messageTopAdapter.setOnRecyclerItemListener((view, position) -> {
            // Row 0 opens the profile even without permission; every other row needs readPower to
            // be true.
            if (position != 0 && !readPower()) {
                return;
            }
            switch (modeActivity) {
                case MT_ME_LIVE:
                    MobClickAgentUtils.onEvent("BJ9_8", "我喜欢跳转个人主页");
                    break;
                case MT_LIVE_ME:
                    MobClickAgentUtils.onEvent("BJ9_9", "喜欢我跳转个人主页");
                    break;
                case MT_LOOK_ME:
                    MobClickAgentUtils.onEvent("BJ9_10", "看过我跳转个人主页");
                    break;
            }
            MessageTopBean.RowsBean item = messageTopAdapter.getItem(position);
            PersonalActivity.startThis(getContext(), item.getUserId());
        });

        viewBinding.openVip.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                if (modeActivity == MT_LIVE_ME) {
                    // Only MT_LIVE_ME and MT_LOOK_ME open the VIP screen, each with its own source
                    // argument; MT_ME_LIVE does nothing here.
                    PowerHelp.getPowerManager().startVipActivity(5, true);
                } else if (modeActivity == MT_LOOK_ME) {
                    PowerHelp.getPowerManager().startVipActivity(6, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the perfectRl status on every resume, so it reflects changes made on other
        // screens.
        viewBinding.perfectRl.refreshStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView.
        EventBusUtils.unregister(this);
    }

    /**
     * Receives every String event posted on the bus; only "changedData" triggers a status refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String string) {
        if ("changedData".equals(string)) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

    /**
     * MT_ME_LIVE is always allowed; the other modes ask PowerHelp, passing false in both cases.
     */
    public boolean readPower() {
        if (modeActivity == MT_ME_LIVE) {
            return true;
        } else if (modeActivity == MT_LIVE_ME) {
            return PowerHelp.getPowerManager().isCanSeeLiked(false);
        } else {
            return PowerHelp.getPowerManager().isCanSeeLooked(false);
        }
    }

    /**
     * 请求数据
     */
    private void requestData(boolean isRefresh) {
        // The loading animation runs only when the list is empty, so rows that are already shown
        // are not covered.
        if (messageTopAdapter.getItemCount() == 0) {
            viewBinding.mtDefaultView.start();
        }
        if (isRefresh) {
            page = 1;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("pageNumber", page);//页码
        map.put("pox", SugarConst.LONGITUDE);//经纬度
        map.put("poy", SugarConst.LATITUDE);
        // The sort label chosen in the click handler becomes the disOrder query flag.
        boolean sortByDistance = baseRightTv.getText().toString().equals(getString(R.string.Sort_by_distance));
        if (sortByDistance) {
            map.put("disOrder", 1);
        }

        // Hidden before the request; a successful response decides again whether to show it.
        viewBinding.mtNoData.setVisibility(View.GONE);
        String url;
        if (modeActivity == MT_ME_LIVE) {
            url = "v10/user/iLikeList";
        } else if (modeActivity == MT_LIVE_ME) {
            url = "v10/user/likeMeList";
        } else {
            url = "v10/user/seeMeList";
        }
        OkHttpUtils.get(true, url, map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Stops if the activity is finishing, so no views are touched after the screen
                // closes.
                if (isFinishing()) {
                    return;
                }

                viewBinding.mtDefaultView.stop();
                if (isRefresh) {
                    viewBinding.swipeToLoad.setRefreshing(false); //刷新结束
                } else {
                    viewBinding.swipeToLoad.setLoadingMore(false); //加载更多结束
                }
                MessageTopBean messageTopBean = JSON.parseObject(response, MessageTopBean.class);
                // 总页数
                int pages = messageTopBean.getPageNum();
                // page still equals the page just loaded. For example, with pageNum 3 and page 1,
                // load-more is on; after page 3 loads, 3 > 3 is false and it turns off.
                viewBinding.swipeToLoad.setLoadMoreEnabled(pages > page);

                // Permission is read once per response and then used for both the refresh switch
                // and the banner below.
                boolean b = readPower();
                if (isRefresh) {
                    messageTopAdapter.replaceData(messageTopBean.getRows());
                } else {
                    messageTopAdapter.insertItems(messageTopBean.getRows());
                }
                // The empty view shows only when nothing remains after merging, so an empty later
                // page keeps the earlier rows.
                viewBinding.mtNoData.setVisibility(messageTopAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // Advanced only after a success, so a failed load leaves page unchanged and the
                // next attempt asks for the same page.
                page++;

                // With an empty list, the refresh switch and the no-permission banner keep their
                // previous state.
                if (messageTopAdapter.getItemCount() != 0) {
                    viewBinding.swipeToLoad.setRefreshEnabled(b);
                    viewBinding.noPermissionsLl.setVisibility(b ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure only the indicators stop; the rows, page and load-more state stay as
                // they were.
                viewBinding.mtDefaultView.stop();
                if (isRefresh) {
                    viewBinding.swipeToLoad.setRefreshing(false); //刷新结束
                } else {
                    viewBinding.swipeToLoad.setLoadingMore(false); //加载更多结束
                }
            }
        });
    }

}

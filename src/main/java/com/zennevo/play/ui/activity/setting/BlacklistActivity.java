/*
 * Loads the user's blacklist from user/getBackList and shows it in a RecyclerView, using the
 * private-photo-manager layout. Both the first load and pull-to-refresh call getBlack(true), which
 * replaces the adapter contents. The non-refresh branch would append rows instead, but nothing
 * here calls it with false. DefaultView plays a loading state only while the list is empty, and
 * the no-data label is hidden until a successful response decides whether to show it.
 */
package com.zennevo.play.ui.activity.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.bean.BlacklistBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.ui.adapter.BlacklistAdapter;
import com.zennevo.play.widget.DefaultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class BlacklistActivity extends SwipeBackActivity {
    private DefaultView ppmDefaultView;
    private SwipeRefreshLayout ppmSwipeRefresh;
    private RecyclerView ppmList;
    private AppCompatTextView ppmNoData;
    private BlacklistAdapter blacklistAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_private_photo_manager);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.blacklist));
        ppmDefaultView = findViewById(R.id.ppm_defaultView);
        ppmSwipeRefresh = findViewById(R.id.ppm_swipeRefresh);
        ppmList = findViewById(R.id.swipe_target);
        ppmNoData = findViewById(R.id.ppm_noData);
        ppmList.setLayoutManager(new LinearLayoutManager(getContext()));
          blacklistAdapter = new BlacklistAdapter(getContext(),new ArrayList<>());
         ppmList.setAdapter(blacklistAdapter);
    }

    @Override
    protected void obtainData() {
        // A SwipeRefreshLayout shows its spinner by itself only when the user pulls, so the first
        // load turns it on here. onSuccess and onFailure turn it off again.
        ppmSwipeRefresh.setRefreshing(true);
        getBlack(true);
    }

    @Override
    protected void initEvent() {
        ppmSwipeRefresh.setOnRefreshListener(() -> {
            getBlack(true);
        });
    }

    private void getBlack(boolean isRefresh) {
        // The placeholder animation starts only when there are no rows, so a refresh of a filled
        // list keeps the old rows visible until the new ones arrive.
        if (blacklistAdapter.getItemCount() == 0) {
            ppmDefaultView.start();
        }
        ppmNoData.setVisibility(View.GONE);
        OkHttpUtils.get(true, "user/getBackList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body is a JSON array, and each element is read back as a string and parsed
                // into a BlacklistBean. An empty array gives an empty list, which clears the
                // adapter on refresh.
                JSONArray array = JSON.parseArray(s);
                int count = array.size();
                List<BlacklistBean> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    list.add(JSON.parseObject(array.getString(i), BlacklistBean.class));
                }
                // isRefresh decides both whether the spinner is stopped and whether rows are
                // replaced or appended. In the append path the spinner is left as it is.
                if (isRefresh) {
                    ppmSwipeRefresh.setRefreshing(false);
                    blacklistAdapter.replaceData(list);
                } else {
                    blacklistAdapter.insertItems(list);
                }
                // Checked after the adapter update, so it reflects the new data. For example, a
                // refresh returning [] over 3 old rows leaves 0 items and shows the label.
                ppmNoData.setVisibility(blacklistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                ppmDefaultView.stop();
            }

            // On failure the old rows stay. The no-data label stays hidden because it was set to
            // GONE before the request, even if the list is empty.
            @Override
            public void onFailure(int error, String msg) {
                ppmDefaultView.stop();
                if (isRefresh) {
                    ppmSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}

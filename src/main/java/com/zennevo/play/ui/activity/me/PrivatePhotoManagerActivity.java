/*
 * Lists private-photo permission applications from "user/getApplyList" in a RecyclerView with
 * pull-to-refresh. obtainData and every swipe call getBlack(true). getBlack shows a loading view
 * only while the list is empty, parses the returned JSON array into beans, replaces the adapter's
 * data and shows the no-data text when the result is empty.
 */
package com.zennevo.play.ui.activity.me;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.bean.PrivatePhotoManagerBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.ui.adapter.PrivatePhotoManagerAdapter;
import com.zennevo.play.widget.DefaultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 私照管理
 */
public class PrivatePhotoManagerActivity extends SwipeBackActivity {
    private DefaultView ppmDefaultView;
    private SwipeRefreshLayout ppmSwipeRefresh;
    private RecyclerView ppmList;
    private PrivatePhotoManagerAdapter privatePhotoManagerAdapter;
    private AppCompatTextView ppmNoData;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_private_photo_manager);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Private_photo_permission));
        ppmDefaultView = findViewById(R.id.ppm_defaultView);
        ppmSwipeRefresh = findViewById(R.id.ppm_swipeRefresh);
        // The RecyclerView is looked up by the swipe_target id.
        ppmList = findViewById(R.id.swipe_target);
        ppmNoData = findViewById(R.id.ppm_noData);
        ppmList.setLayoutManager(new LinearLayoutManager(getContext()));
        privatePhotoManagerAdapter = new PrivatePhotoManagerAdapter(getContext(), new ArrayList<>());
        ppmList.setAdapter(privatePhotoManagerAdapter);
    }

    @Override
    protected void obtainData() {
        ppmSwipeRefresh.setRefreshing(true);
        getBlack(true);
    }

    @Override
    protected void initEvent() {
        ppmSwipeRefresh.setOnRefreshListener(() -> getBlack(true));
    }

    /**
     * When isRefresh is true the rows are replaced, and when false they are appended. The shown
     * callers always pass true.
     */
    private void getBlack(boolean isRefresh) {
        // The loading placeholder appears only when nothing is shown yet, so a refresh keeps the
        // existing rows visible.
        if (privatePhotoManagerAdapter.getItemCount() == 0) ppmDefaultView.start();
        ppmNoData.setVisibility(View.GONE);
        OkHttpUtils.get(true, "user/getApplyList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Each array element is turned back into a string and parsed into a
                // PrivatePhotoManagerBean.
                JSONArray jsonArray = JSON.parseArray(data);
                int size = jsonArray.size();
                List<PrivatePhotoManagerBean> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(JSON.parseObject(jsonArray.getString(i), PrivatePhotoManagerBean.class));
                }
                if (isRefresh) {
                    ppmSwipeRefresh.setRefreshing(false);
                    privatePhotoManagerAdapter.replaceData(list);
                } else {
                    privatePhotoManagerAdapter.insertItems(list);
                }
                // The no-data text is visible only when the adapter is still empty after the
                // update.
                ppmNoData.setVisibility(privatePhotoManagerAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
                ppmDefaultView.stop();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure keeps any previous rows, and the no-data text stays hidden.
                ppmDefaultView.stop();
                if (isRefresh) ppmSwipeRefresh.setRefreshing(false);
            }
        });
    }

}

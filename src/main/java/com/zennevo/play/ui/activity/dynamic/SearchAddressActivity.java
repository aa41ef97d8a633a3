/*
 * Place search page, started for a result with request code REQ and the caller's current address,
 * which is handed to the list adapter. The trimmed keyword is kept in filterString. Every edit and
 * the keyboard search action request page 1, load-more requests currentPage + 1, and
 * pull-to-refresh is turned off. Tapping a row returns its lng, lat and poi as extras with
 * RESULT_OK and closes the page.
 */
package com.zennevo.play.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.SearchLocationInfo;
import com.zennevo.play.databinding.ActivitySearchAddressBinding;
import com.zennevo.play.ui.adapter.dynamic.SelectAddressAdapter;

import java.util.ArrayList;

/**
 * 搜索地址页
 */
public class SearchAddressActivity extends ToolbarBaseActivity1<ActivitySearchAddressBinding> {
    /**
     * Request code under which the result comes back to the calling activity.
     */
    public static final int REQ = 12;
    private SelectAddressAdapter adapter;
    private String filterString = "";
    private int currentPage = 1;

    public static void startThis(Activity activity, String address) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, REQ);
    }

    @Override
    protected ActivitySearchAddressBinding setContentBinding() {
        return ActivitySearchAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        setStatusBarPadding(viewBinding.getRoot());
        String address = getIntent().getStringExtra("address");
        // Refresh is disabled, so new searches come only from typing, the search key or load-more.
        viewBinding.swipeToLoad.setRefreshEnabled(false);
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectAddressAdapter(getContext(), new ArrayList<>(), address);
        viewBinding.swipeToLoad.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        viewBinding.cancel.setOnClickListener(v -> finish());

        viewBinding.content.setOnEditorActionListener((v, actionId, event) -> {
            // 3 为 EditorInfo.IME_ACTION_SEARCH
            if (actionId == 3) {
                // Uses the last text kept by afterTextChanged rather than reading the field again.
                searchLocationByKeyword(filterString, 1);
                return true;
            }
            return false;
        });

        viewBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including clearing the field, starts a search from page 1 with the
                // trimmed text.
                filterString = s.toString().trim();
                searchLocationByKeyword(filterString, 1);
            }
        });

        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> searchLocationByKeyword(filterString, currentPage + 1));

        adapter.setOnRecyclerItemListener((view, position) -> {
            SearchLocationInfo info = adapter.getItem(position);
            // A null row still closes the page with RESULT_OK, but without any extras.
            if (info != null) {
                Intent intent = new Intent();
                intent.putExtra("lng", info.getLng());
                intent.putExtra("lat", info.getLat());
                intent.putExtra("poi", info.getPoi());
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }

            finish();
        });
    }

    private void searchLocationByKeyword(String key, int pn) {
    }
}

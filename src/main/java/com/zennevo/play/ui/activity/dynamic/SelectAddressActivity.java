/*
 * Shows a paged list of addresses near the stored coordinates and returns the chosen one to the
 * calling screen. A caller opens it with startThis under request code REQ. initView seeds the list
 * with a null "no location" row, and obtainData reads the coordinates and shows the refresh
 * spinner. The refresh and load-more listeners ask SysModel for page 1 or the next page, and its
 * answers arrive in getNearbyAddress or getNearbyAddressFail. A tapped row, or an OK result for
 * request code 12, sets this screen's result and finishes it.
 */
package com.zennevo.play.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.SearchLocationInfo;
import com.zennevo.play.databinding.ActivitySelectAddress2Binding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.NearbyAddressCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.adapter.dynamic.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends ToolbarBaseActivity1<ActivitySelectAddress2Binding> implements NearbyAddressCallBack {

    /**
     * The caller should match this request code in its own onActivityResult.
     */
    public static final int REQ = 11;
    private String lng, lat, address;
    private SysModel sysModel;

    private SelectAddressAdapter adapter;
    /**
     * Load-more asks for currentPage + 1, and this only advances when a page arrives, so a failed
     * load retries the same page.
     */
    private int currentPage = 1;

    public static void startThis(Activity activity, String address) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, REQ);
    }

    @Override
    protected ActivitySelectAddress2Binding setContentBinding() {
        return ActivitySelectAddress2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle("");
        address = getIntent().getStringExtra("address");
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        List<SearchLocationInfo> list = new ArrayList<>();
        // The leading null entry is the item that returns without a location
        list.add(null);
        adapter = new SelectAddressAdapter(getContext(), list, address);
        viewBinding.swipeToLoad.setAdapter(adapter);
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        // Coordinates are read once here, so every later page request uses these same values.
        lat = String.valueOf(SugarConst.LATITUDE);
        lng = String.valueOf(SugarConst.LONGITUDE);
        // Pages are requested only from the listeners set in initEvent.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.search.setOnClickListener(view -> SearchAddressActivity.startThis(SelectAddressActivity.this, address));

        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            sysModel.searchNearbyAddress(lat, lng, 1, SelectAddressActivity.this);
        });
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            sysModel.searchNearbyAddress(lat, lng, currentPage + 1, SelectAddressActivity.this);
        });


        adapter.setOnRecyclerItemListener((view, position) -> {
            SearchLocationInfo item = adapter.getItem(position);
            // The null row has no coordinates, so the caller gets RESULT_OK with no data Intent.
            if (item != null) {
                Intent intent = new Intent();
                intent.putExtra("lng", item.getLng());
                intent.putExtra("lat", item.getLat());
                intent.putExtra("poi", item.getPoi());
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the search screen's result unchanged to this screen's caller.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void getNearbyAddress(List<SearchLocationInfo> list, int page, boolean hasNextPage) {
        // Callbacks can arrive while the screen is closing, and views are left alone then.
        if (isFinishing()) {
            return;
        }
        // Page 1 replaces all rows, so the null row is put back at index 0 to stay first. A null
        // list becomes just that row.
        if (page == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(0, null);
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(list);
        }
        // Load-more turns off once the reply says there is no next page.
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasNextPage);
        currentPage = page;
    }

    @Override
    public void getNearbyAddressFail(int page) {
        if (isFinishing()) {
            return;
        }
        // Only the spinner for the failed request stops, and the rows and currentPage stay
        // unchanged.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }
}

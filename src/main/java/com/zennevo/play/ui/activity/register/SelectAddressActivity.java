/*
 * Picks a place in up to three levels, country, province and city, by stacking copies of this
 * activity. Each copy loads the children of its parent id from the v1/user/getAreaByPid endpoint.
 * Tapping a country, or a province that has children, opens the next level for a result, while
 * tapping a leaf returns its name and id. Each parent then prepends its own selected name and adds
 * its id before returning, so the first screen's result carries the full text and every id.
 * selectId keeps the tapped row's id until the child level answers.
 */
package com.zennevo.play.ui.activity.register;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.bean.AddressBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.adapter.SettingAddressAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectAddressActivity extends SwipeBackActivity {
    public static final String CUR_ADDRESS_LEVEL = "curAddressLevel";
    public static final String SELECT_ADDRESS_ID = "selectAddressId";
    private RecyclerView asList;
    private SettingAddressAdapter settingAddressAdapter;
    /**
     * Space-separated ids of the current selection, one per level, passed down unchanged so that
     * each level can mark its own entry.
     */
    private String selectAddressId = "";
    private int curAddressLevel = 0;//当前页面级别;
    private int selectId = -1;//选中id
    public static final String SELECT_ADDRESS = "selectAddress"; //所在地区
    public static final String ID_COUNTRIES = "countriesId";   //国家id
    public static final String ID_PROVINCE = "provinceId";   //省id
    public static final String ID_CITY = "cityId";   //城市id

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_select_address);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            setBaseBigTitle(title);
        } else {
            setBaseBigTitle(getString(R.string.Choose_your_residence));
        }
        asList = findViewById(R.id.as_list);
        asList.setLayoutManager(new LinearLayoutManager(getContext()));
        settingAddressAdapter = new SettingAddressAdapter(getContext(), new ArrayList<>());
        asList.setAdapter(settingAddressAdapter);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        selectAddressId = intent.getStringExtra(SELECT_ADDRESS_ID);
        curAddressLevel = intent.getIntExtra(CUR_ADDRESS_LEVEL, 0);
        if (!StringUtils.isEmpty(selectAddressId)) {
            String[] ids = selectAddressId.split(" ");
            // Takes this level's id from the space-separated list, e.g. "3 7 12" at level 1
            // preselects 7; a list too short for this level preselects nothing.
            if (ids.length > curAddressLevel) {
                String id = ids[curAddressLevel];
                settingAddressAdapter.setSelectAddressId(NumberUtils.toInt(id, -1));
            }
        }
        getAreaByPid();
    }

    @Override
    protected void initEvent() {
        settingAddressAdapter.setOnSettingAddressListener(position -> {
            AddressBean address = settingAddressAdapter.getItem(position);
            selectId = address.getId();
            String value = address.getValue();
            // A country always opens a province level; request codes 0 and 1 tell onActivityResult
            // which level answered.
            if (curAddressLevel == 0) {  //第一个是国家
                Intent intent = new Intent(SelectAddressActivity.this, SelectAddressActivity.class);
                intent.putExtra("pid", selectId);
                intent.putExtra(CUR_ADDRESS_LEVEL, 1);
                intent.putExtra(SELECT_ADDRESS_ID, selectAddressId);
                startActivityForResult(intent, 0);
            } else if (curAddressLevel == 1) { //第二个是省
                // A province without child cities finishes here, returning its name under
                // "province" together with its id.
                if (address.getChildNum() != 0) {
                    Intent intent = new Intent(SelectAddressActivity.this, SelectAddressActivity.class);
                    intent.putExtra("pid", selectId);
                    intent.putExtra(CUR_ADDRESS_LEVEL, 2);
                    intent.putExtra(SELECT_ADDRESS_ID, selectAddressId);
                    startActivityForResult(intent, 1);
                } else { //有的省下面没有其他城市就没有第三级
                    Intent intent = new Intent();
                    intent.putExtra("province", value);
                    intent.putExtra(ID_PROVINCE, selectId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {  //第三个是市
                Intent intent = new Intent();
                // The key is ID_CITY minus its last two characters, i.e. "city", paired with the
                // city id.
                intent.putExtra(ID_CITY.substring(0, ID_CITY.length() - 2), value);
                intent.putExtra(ID_CITY, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Country level: the child returned "province" text, which may already include the city.
        // The country text is prepended and all three ids are forwarded, with the city id -1 when
        // the province had no cities.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                String province = data.getStringExtra(ID_PROVINCE.substring(0, ID_PROVINCE.length() - 2));
                Intent intent = new Intent();
                intent.putExtra(SELECT_ADDRESS, settingAddressAdapter.getSelectAddress() + " " + province);
                intent.putExtra(ID_CITY, data.getIntExtra(ID_CITY, -1));
                intent.putExtra(ID_PROVINCE, data.getIntExtra(ID_PROVINCE, -1));
                intent.putExtra(ID_COUNTRIES, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra(ID_CITY.substring(0, ID_CITY.length() - 2));
                Intent intent = new Intent();
                intent.putExtra(ID_PROVINCE.substring(0, ID_PROVINCE.length() - 2), settingAddressAdapter.getSelectAddress() + " " + city);
                intent.putExtra(ID_CITY, data.getIntExtra(ID_CITY, -1));
                intent.putExtra(ID_PROVINCE, selectId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void getAreaByPid() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The country level is started without a pid extra, so it queries the children of 0.
        params.put("pid", getIntent().getIntExtra("pid", 0));
        OkHttpUtils.get(true, "v1/user/getAreaByPid", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                // Each array element is parsed into an AddressBean, and the whole list is added to
                // the adapter in one call.
                JSONArray array = JSON.parseArray(response);
                int len = array.size();
                List<AddressBean> list = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    list.add(JSON.parseObject(array.getString(i), AddressBean.class));
                }
                settingAddressAdapter.insertItems(list);
            }

            @Override
            public void onFailure(final int code, final String msg) {

            }
        });
    }
}

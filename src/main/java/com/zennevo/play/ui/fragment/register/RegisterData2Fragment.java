/*
 * Collects the second registration step (home region, birthday, height, weight and annual income)
 * and enables the host activity's right title button only once all five are set. obtainData builds
 * four pickers. Each picker's selection handler stores its value, shows it, opens the next
 * unfilled picker through checkNoFill and revalidates through setNextEnabled. The region comes
 * either from SelectAddressActivity via onActivityResult or, once location permission is granted,
 * from a server lookup by coordinates. next starts RegisterDataActivity with type 2 and the
 * collected values as extras.
 */
package com.zennevo.play.ui.fragment.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.developers.baidu.BDLocationUtils;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.FragmentRegisterData2Binding;
import com.zennevo.play.ui.activity.register.RegisterDataActivity;
import com.zennevo.play.ui.activity.register.SelectAddressActivity;
import com.zennevo.play.widget.pickerview.builder.OptionsPickerBuilder;
import com.zennevo.play.widget.pickerview.builder.TimePickerBuilder;
import com.zennevo.play.widget.pickerview.view.OptionsPickerView;
import com.zennevo.play.widget.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * <p>
 * 注册流程 第二步：地区、生日、身高、体重、年收入
 */
public class RegisterData2Fragment extends BaseFragment<FragmentRegisterData2Binding> {

    /**
     * Built in obtainData; the click listeners, checkNoFill and setSex dereference these pickers,
     * so obtainData must have run first.
     */
    private TimePickerView birthdayTime;
    private OptionsPickerView<String> pvHeight, pvWeight, pvAnnualIncome;

    /**
     * Birthday text formatted with the R.string.yyyyMMdd pattern; empty means not chosen.
     */
    private String selectTime = "";//出生日期
    /**
     * Space-joined country, province and city ids, e.g. ids 3, 41 and 502 give "3 41 502". Empty
     * means no region yet, and a non-empty value stops the location lookup from overwriting it.
     */
    private String selectAddressId = "";//出生地区id
    /**
     * Zero means not chosen, for both height and weight; the values are parsed from the picker
     * entries after removing the cm or kg suffix.
     */
    private int selectedHeight = 0;//身高
    private int selectedWeight = 0;//体重
    private String income = "";//年收入

    private RegisterDataActivity registerDataActivity;

    private boolean isEvent=true;

    /**
     * Stays 0 unless setSex changes it, so the pickers built in obtainData use the sex-0 default
     * rows.
     */
    private int sex=0;
    public void setSex(int sex){
        this.sex=sex;
        // Moves the existing pickers, so it must run after obtainData. For sex 1 the height picker
        // preselects row 38 - 15 = 23 and the weight picker row 15; otherwise the rows are 38 and
        // 40.
        int temp = 0;
        if (sex == 1) {
            temp = 15;
        }
        pvHeight.setSelectOptions(38-temp);
        pvWeight.setSelectOptions(sex == 1?15:40);
    }

    /**
     * 切换到本页 页面重新显示
     * @param isVisibleToUser 显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Revalidates on becoming visible because RegisterData1Fragment sets the same host button
        // by different rules.
        if(isVisibleToUser){
            setNextEnabled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other activity type throws ClassCastException; setNextEnabled uses this
        // reference to reach the host's button.
        registerDataActivity =(RegisterDataActivity)context;
    }

    /**
     * 初始化页面
     * @param inflater
     * @param container
     */
    @Override
    protected FragmentRegisterData2Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData2Binding.inflate(inflater);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        // 请求定位权限
        requestPermissions(location, locations);
    }



    /**
     * Builds all four pickers, which every later handler in this class assumes exist.
     */
    @Override
    protected void obtainData() {
        // 生日日期
        initTimePicker();
        // 身高
        initHeightPicker();
        // 体重
        initWeightPicker();
        // 年收入
        initAnnualIncomePicker();
    }

    /**
     * 初始化组件数据
     */
    @Override
    protected void initEvent() {
        // 出生地区
        viewBinding.rdAddressTv.setOnClickListener(v -> {
            // Passes the current selection to the address screen; request code 1 is what
            // onActivityResult matches.
            Intent intent =new Intent(getContext(), SelectAddressActivity.class);
            intent.putExtra("selectAddressId",selectAddressId);
            startActivityForResult(intent,1);
        });
        // 生日
        viewBinding.rdBirthdayTv.setOnClickListener(v -> birthdayTime.show(v));
        // 身高
        viewBinding.rdHeightTv.setOnClickListener(v -> pvHeight.show(v));
        // 年收入
        viewBinding.rdIncomeTv.setOnClickListener(v -> pvAnnualIncome.show(v));
        // 体重
        viewBinding.rdWeight.setOnClickListener(v -> pvWeight.show(v));
    }

    public void next() {
        Context context = getContext();
        if (context == null){
            context = App.getCurActivity();
        }
        if(context == null){
            return;
        }

        // Unlike the first step, no confirmation dialog is shown. The region ids keep their int
        // default of 0 if no region was ever set.
        Intent intent = new Intent(context, RegisterDataActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("countryId", countryId);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("birthday", selectTime);
        intent.putExtra("height", selectedHeight);
        intent.putExtra("weight", selectedWeight);
        intent.putExtra("income", income);
        startActivity(intent);
        // Logs the completion event only the first time next runs on this instance.
        if (isEvent) {
            isEvent = false;
            MobClickAgentUtils.onEvent("BJ1_2_2", "注册第二步完成");
        }
    }

    private void setNextEnabled(){
        if(registerDataActivity!=null){
            // The region counts as set as soon as selectAddressId is non-empty, whatever ids it
            // holds.
            boolean isEnable=!StringUtils.isEmpty(selectTime)
                    && !StringUtils.isEmpty(selectAddressId)
                    && selectedHeight!=0
                    && selectedWeight!=0
                    && !StringUtils.isEmpty(income);
            registerDataActivity.baseBinding.baseRightTv.setEnabled(isEnable);
        }

    }

    /**
     * Opens the first still-empty picker in the order birthday, height, weight, income, so each
     * selection leads to the next gap. The region is not part of this chain.
     */
    private void checkNoFill() {
        if(StringUtils.isEmpty(selectTime)){
            birthdayTime.show(viewBinding.rdBirthdayTv);
        }else if(selectedHeight==0){
            pvHeight.show(viewBinding.rdHeightTv);
        }else if(selectedWeight==0){
            pvWeight.show(viewBinding.rdWeight);
        }else if(StringUtils.isEmpty(income)){
            pvAnnualIncome.show(viewBinding.rdIncomeTv);
        }
    }

    /**
     * 初始化生日选择器
     */
    private void initTimePicker() {
        //初始化时间
        Calendar defaultDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month.
        defaultDate.set(1990, 0, 1);
        Calendar dateStart = Calendar.getInstance();
        dateStart.set(1950, 0, 1);
        Calendar dateEnd = Calendar.getInstance();
        // The latest selectable birthday is today's month and day, 18 years back.
        dateEnd.set(Calendar.getInstance().get(Calendar.YEAR)-18, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        birthdayTime = new TimePickerBuilder(getContext(), (date, v) -> {
            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.yyyyMMdd));
            // Stored before checkNoFill runs, so the birthday no longer counts as empty when the
            // next gap is chosen.
            selectTime = formatter.format(date);//当前选择的时间
            viewBinding.rdBirthdayTv.setText(selectTime);
            checkNoFill();
            setNextEnabled();
        }).isDialog(true).setDate(defaultDate).setTitleText(getString(R.string.Choose_birthday)).setRangDate(dateStart, dateEnd)
                .setLabel("", "", "", "", "", "").setType(new boolean[]{true, true, true, false, false, false}).build();
        // Passing null for the options picker makes setPickerDialog style the time picker instead.
        setPickerDialog(null, birthdayTime);
    }



    /**
     * 初始化身高选择器
     */
    private void initHeightPicker() {
        //初始化数据
        List<String> options1Items = SugarConst.getHeightList();
        //创建
        pvHeight = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            // Strips "cm" and parses the remainder as the height that next sends.
            selectedHeight = NumberUtils.toInt(options1Items.get(options1).replace("cm", ""));
            viewBinding.rdHeightTv.setText(options1Items.get(options1));
            checkNoFill();
            setNextEnabled();
        }).isDialog(true).setTitleText(getString(R.string.Choose_height))
                .build();
        pvHeight.setPicker(options1Items);
        //设置选中位置
        int temp = 0;
        if (sex == 1) {
            temp = 15;
        }
        // Preselects the middle row, 15 rows earlier for sex 1; e.g. with 100 entries that is row
        // 50, or row 35.
        pvHeight.setSelectOptions(options1Items.size() / 2-temp);
        setPickerDialog(pvHeight, null);
    }

    /**
     * 初始化体重选择器
     */
    private void initWeightPicker() {
        //初始化数据
        List<String> options1Items = SugarConst.getWeightList();
        //创建
        pvWeight = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            selectedWeight = NumberUtils.toInt(options1Items.get(options1).replace("kg", ""));
            viewBinding.rdWeight.setText(options1Items.get(options1));
            checkNoFill();
            setNextEnabled();
        }).isDialog(true).setTitleText(getString(R.string.Choose_weight))
                .build();
        pvWeight.setPicker(options1Items);
        //设置选中位置
        int temp = 40;
        if (sex == 1) {
            temp = 15;
        }
        // Preselects row 40, or row 15 for sex 1.
        pvWeight.setSelectOptions(temp);
        setPickerDialog(pvWeight, null);
    }

    /**
     * 初始化年收入选择器
     */
    private void initAnnualIncomePicker() {
        //初始化数据
        List<String> options1Items = SugarConst.getIncomeList(getContext());
        //创建
        pvAnnualIncome = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            // The display string itself is stored as the income and sent by next.
            income = options1Items.get(options1);
            viewBinding.rdIncomeTv.setText(options1Items.get(options1));
            checkNoFill();
            setNextEnabled();
        }).isDialog(true).setTitleText(getString(R.string.Choose_annual_income_range))
                .build();
        pvAnnualIncome.setPicker(options1Items);
        //设置选中位置
        pvAnnualIncome.setSelectOptions(0);
        setPickerDialog(pvAnnualIncome, null);
    }

    /**
     * 设置选择器弹窗为底部全宽样式
     */
    private void setPickerDialog(OptionsPickerView<String> optionsPickerView, TimePickerView timePickerView) {
        // Styles whichever picker is non-null, preferring the options picker; nothing changes if
        // that picker has no dialog.
        Dialog mDialog = null;
        //显示的话就修改大小和布局
        if (optionsPickerView != null) {
            mDialog = optionsPickerView.getDialog();
        } else if (timePickerView != null) {
            mDialog = timePickerView.getDialog();
        }
        if (mDialog != null) {
            // Sizes the picker container to the full screen width and content height, pinned to
            // the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    StatusBarUtils.getScreenWidth(getActivity()),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            if (optionsPickerView != null) {
                optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            } else {
                if (timePickerView != null) {
                    timePickerView.getDialogContainerLayout().setLayoutParams(params);
                }
            }
            // The window settings are skipped if the dialog has no window.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.normalDialogAnim);
                //改为底部布局
                dialogWindow.setGravity(Gravity.BOTTOM);
                //设置灰色背景
                dialogWindow.setDimAmount(0.5f);
                //去除边框
                dialogWindow.setBackgroundDrawable(null);
            }
        }

    }

    /**
     * Filled by onActivityResult or by the location lookup, then sent by next.
     */
    private int countryId;//国家ID
    private int provinceId;//省ID
    private int cityId;//城市ID
    /**
     * Held only while a location callback is pending, so onDestroy can detach it.
     */
    private BDLocationUtils bdLocationUtils;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address screen's result (request code 1, RESULT_OK, non-null data) is handled.
        // Missing id extras default to -1, which still makes selectAddressId non-empty, as in "-1
        // -1 -1".
        if(requestCode==1&&resultCode==Activity.RESULT_OK&&data!=null){
            countryId= data.getIntExtra("countriesId",-1);
            provinceId=data.getIntExtra("provinceId",-1);
            cityId= data.getIntExtra("cityId",-1);
            selectAddressId=countryId+" "+provinceId+" "+cityId;
            viewBinding.rdAddressTv.setText(data.getStringExtra("selectAddress"));

            // 地址选中 跳到下一选项
            if (TextUtils.isEmpty(viewBinding.rdBirthdayTv.getText().toString())) {
                birthdayTime.show(viewBinding.rdBirthdayTv);
            } else if (TextUtils.isEmpty(viewBinding.rdHeightTv.getText().toString())) {
                pvHeight.show(viewBinding.rdHeightTv);
            }
            setNextEnabled();
        }
    }

    /**
     * 授权成功
     * @param requestCode 请求码
     */
    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        if(requestCode==location) {
            // 是否开启定位
            if (!LocationUtils.isGpsEnabled(getActivity()) && !LocationUtils.isLocationEnabled(getActivity())) {
                permissionManager(locationService);
            } else {
                BDLocationUtils instance = BDLocationUtils.getInstance(getContext());
                instance.doLocation();
                // Non-zero cached coordinates in SugarConst are used at once; otherwise a one-shot
                // callback clears itself and runs the lookup when it fires.
                if (SugarConst.LONGITUDE != 0 && SugarConst.LATITUDE != 0) {
                    getIdByLngLat();
                } else {
                    bdLocationUtils = instance;
                    instance.setOnBDCallBack(() -> {
                        instance.setOnBDCallBack(null);
                        getIdByLngLat();
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the pending callback so it cannot run getIdByLngLat after the fragment is
        // destroyed.
        if (bdLocationUtils != null) {
            bdLocationUtils.setOnBDCallBack(null);
            bdLocationUtils = null;
        }
        super.onDestroy();
    }

    private void getIdByLngLat() {
        // A region already chosen takes precedence over location, so the lookup is skipped.
        if (!TextUtils.isEmpty(selectAddressId)) {
            return;
        }

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("lng", SugarConst.LONGITUDE);
        map.put("lat", SugarConst.LATITUDE);
        // The lng and lat parameters are added in insertion order, which LinkedHashMap preserves.
        OkHttpUtils.get("v10/user/getIdByLngLat", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Empty or empty-object replies leave the region unset.
                if (TextUtils.isEmpty(result) || result.equals("{}")) {
                    return;
                }
                // Checked again because the user may pick a region while the request is in flight.
                if (!TextUtils.isEmpty(selectAddressId)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(result);

                String countriesName = jsonObject.getString("countryName");
                String provinceName = jsonObject.getString("provinceName");
                String cityName = jsonObject.getString("cityName");
                viewBinding.rdAddressTv.setText(countriesName + " " + provinceName + " " + cityName);

                // fastjson's getIntValue yields 0 for an absent id.
                provinceId = jsonObject.getIntValue("provinceId");
                countryId = jsonObject.getIntValue("countryId");
                cityId = jsonObject.getIntValue("cityId");
                selectAddressId = countryId + " " + provinceId + " " + cityId;
                setNextEnabled();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}

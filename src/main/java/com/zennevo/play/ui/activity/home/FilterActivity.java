/*
 * Lets the user edit search filters and hand them to the rest of the app. Age and height are open
 * to every user; location mode, distance, income, weight, the switches and the six choice lists
 * apply only when PowerHelp allows VIP search. initView finds the views and pairs each choice list
 * with a FilterDialog. obtainData fills in the user's saved address and requests location
 * permission, and initEvent attaches the listeners before restoreData reloads the shared
 * SugarConst.FILTERBUS. startSearch writes the controls back into that same static object, posts
 * it on EventBus and closes the screen.
 */
package com.zennevo.play.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.FilterBus;
import com.zennevo.play.commot.developers.baidu.BDLocationUtils;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.ActivityFilterBinding;
import com.zennevo.play.ui.activity.register.SelectAddressActivity;
import com.zennevo.play.ui.dialog.FilterDialog;
import com.zennevo.play.widget.SwitchButton;
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalSeekbar;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 筛选条件
 */
public class FilterActivity extends ToolbarBaseActivity1<ActivityFilterBinding> implements SwitchButton.OnCheckedChangeListener, CrystalRangeSeekbar.OnPercentageListener {

    private AppCompatTextView phoneAddressTitle, phoneAddressContent, phoneAddressTv;
    private AppCompatTextView myAddressTitle, myAddressContent;
    private AppCompatTextView otherAddressTitle, otherAddressContent;
    private AppCompatImageView myAddressIv, otherAddressIv;
    private AppCompatTextView yearMaxTv, yearMinTv, heightMaxTv, heightMinTv;
    private SwitchButton justVipSb, havePhotoSb, lookMeSb, likeMeSb, meLikeSb;
    private CrystalRangeSeekbar yearBar, heightBar, incomeBar, weightBar;
    private AppCompatTextView incomeMaxTv, incomeMinTv, weightMaxTv, weightMinTv;
    private CrystalSeekbar phoneAddressBar;
    private AppCompatTextView educationTv, raceTv, smokeTv, drinkTv, marriageTv, tattooTv;
    private AppCompatTextView baseRightTv;//重置
    /**
     * Dialogs 2 to 7 belong to education, race, smoke, drink, marriage and tattoo, in that order;
     * each is built over the list of the same name.
     */
    private FilterDialog filterDialog2, filterDialog3, filterDialog4, filterDialog5, filterDialog6, filterDialog7;
    /**
     * Kept after initView so that setTag can turn stored index codes back into display labels.
     */
    private List<String> educationList, raceList, smokeList, drinkList, marriageList, tattooList;

    //年龄,身高,体重范围
    public static final int yearMin = 18, yearMax = 60, heightMin = 137, heightMax = 213, weightMin = 30, weightMax = 300;

    /**
     * Range of the distance bar; reset and restoreData apply it, and reset starts the thumb at 50.
     */
    private int addressMin = 0, addressMax = 200;

    /**
     * The income bar works on positions 0 to 10 in incomes, not on money values.
     */
    public static final int incomeMin = 0;
    public static final int incomeMax = 10;

    /**
     * Eleven labels, one per incomeBar position; startSearch parses them to numbers and turns the
     * "300+" end into 9999.
     */
    private String[] incomes = new String[]{"30", "40", "50", "60", "70", "80", "90", "100", "200", "300", "300+"};
    private int locationMode; //定位类型:0-手机位置,1-我的位置,2-其它地址
    /**
     * Result of the VIP search check; it enables the VIP-only controls, decides whether
     * startSearch writes a VipFilter, and blanks the location highlight in selectAddressMode when
     * false.
     */
    private boolean isEnable;

    /**
     * Label of the address picked in SelectAddressActivity; it stays empty until one is picked,
     * and onFilterSelect tests for that.
     */
    private String otherAddress = "";
    /**
     * Ids of the picked address; -1 until onActivityResult or restoreData fills them.
     */
    private int countryId = -1, provinceId = -1, cityId = -1;
    /**
     * Set to true by authorizationSuccess once permission is granted and a location service is on.
     */
    private boolean isHaveMapLocation = false;

    @Override
    protected ActivityFilterBinding setContentBinding() {
        return ActivityFilterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The toolbar's right text view serves as the Reset button, sized to 25dp high with a
        // width that wraps its text.
        setSwipeBackEnable(false);
        setBaseBigTitle(getString(R.string.Filter_condition));
        baseRightTv = baseBinding.baseRightTv;
        baseRightTv.setVisibility(View.VISIBLE);
        baseRightTv.setText(R.string.Reset);
        baseRightTv.setTextColor(getResources().getColor(R.color.s_black));
        baseRightTv.setPadding((int) getDimension(R.dimen.dp10), 0, (int) getDimension(R.dimen.dp10), 0);
        baseRightTv.setBackgroundResource(R.drawable.round_black_t20);
        ViewGroup.LayoutParams params = baseRightTv.getLayoutParams();
        params.height = (int) getDimension(R.dimen.dp25);
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        baseRightTv.setLayoutParams(params);

        phoneAddressTitle = findViewById(R.id.f_phoneAddressTitle);
        phoneAddressContent = findViewById(R.id.f_phoneAddressContent);
        phoneAddressBar = findViewById(R.id.fv_phoneAddressBar);
        // This label follows the distance thumb; startSearch also reads the distance back from its
        // text.
        phoneAddressTv = findViewById(R.id.fv_phoneAddressTv);//跟随移动的标识

        myAddressTitle = findViewById(R.id.f_myAddressTitle);
        myAddressContent = findViewById(R.id.f_myAddressContent);
        myAddressIv = findViewById(R.id.f_myAddressIv);

        otherAddressTitle = findViewById(R.id.f_otherAddressTitle);
        otherAddressContent = findViewById(R.id.f_otherAddressContent);
        otherAddressIv = findViewById(R.id.f_otherAddressIv);

        yearBar = findViewById(R.id.fv_yearBar);
        yearMaxTv = findViewById(R.id.fv_yearMaxTv);
        yearMinTv = findViewById(R.id.fv_yearMinTv);
        heightBar = findViewById(R.id.fv_heightBar);
        heightMaxTv = findViewById(R.id.fv_heightMaxTv);
        heightMinTv = findViewById(R.id.fv_heightMinTv);

        havePhotoSb = findViewById(R.id.fv_havePhoto);
        justVipSb = findViewById(R.id.fv_justVip);
        lookMeSb = findViewById(R.id.fv_lookMe);
        likeMeSb = findViewById(R.id.fv_likeMe);
        meLikeSb = findViewById(R.id.fv_meLike);

        incomeBar = findViewById(R.id.fv_incomeBar);
        incomeMaxTv = findViewById(R.id.fv_incomeMaxTv);
        incomeMinTv = findViewById(R.id.fv_incomeMinTv);

        weightBar = findViewById(R.id.fv_weightBar);
        weightMaxTv = findViewById(R.id.fv_weightMaxTv);
        weightMinTv = findViewById(R.id.fv_weightMinTv);

        educationTv = findViewById(R.id.fv_educationTv);
        raceTv = findViewById(R.id.fv_raceTv);
        smokeTv = findViewById(R.id.fv_smokeTv);
        drinkTv = findViewById(R.id.fv_drinkTv);
        marriageTv = findViewById(R.id.fv_marriageTv);
        tattooTv = findViewById(R.id.fv_tattooTv);

        // A choice made in one of these dialogs is shown in the matching text view, and its code
        // is stored as that view's tag.
        educationList = SugarConst.getEducationList(this);
        filterDialog2 = new FilterDialog(getContext()).setData(educationList);
        raceList = SugarConst.getRaceList(this);
        filterDialog3 = new FilterDialog(getContext()).setData(raceList);
        smokeList = SugarConst.getSmokeList(this);
        filterDialog4 = new FilterDialog(getContext()).setData(smokeList);
        drinkList = SugarConst.getDrinkList(this);
        filterDialog5 = new FilterDialog(getContext()).setData(drinkList);
        marriageList = SugarConst.getMarriageList(this);
        filterDialog6 = new FilterDialog(getContext()).setData(marriageList);
        tattooList = SugarConst.getTattooList(this);
        filterDialog7 = new FilterDialog(getContext()).setData(tattooList);
    }

    @Override
    protected void obtainData() {
        // Language index 1 maps to key "zh", index 2 to "cht" and any other to "en"; the key
        // selects the localized name in each stored address JSON object.
        String language = SysSp.readLanguage();
        String code = language.equals(Constant.arr_language[1]) ? "zh" : language.equals(Constant.arr_language[2]) ? "cht" : "en";

        UserSp userSp = UserSp.getSingleton();
        JSONObject country = userSp.readCountryName();
        JSONObject province = userSp.readProvinceName();
        JSONObject city = userSp.readCityName();
        // Missing address parts stay empty so the appends below skip them.
        String countryStr = "";
        String provinceStr = "";
        String cityStr = "";
        if (country != null) countryStr = country.getString(code);
        if (province != null) provinceStr = province.getString(code);
        if (city != null) cityStr = city.getString(code);
        // Cleared first so that a repeat call does not append the address a second time.
        myAddressContent.setText("");
        // Parts are joined with single spaces; country, province and city give "Country Province
        // City".
        if (!StringUtils.isEmpty(countryStr))
            myAddressContent.append(countryStr);
        if (!StringUtils.isEmpty(provinceStr))
            myAddressContent.append(" " + provinceStr);
        if (!StringUtils.isEmpty(cityStr))
            myAddressContent.append(" " + cityStr);

        // Unlike onFilterSelect, this check passes false; the VIP-only controls stay disabled
        // until a later check succeeds.
        isEnable = PowerHelp.getPowerManager().isCanVipSearch(false);
        justVipSb.setEnabled(isEnable);
        havePhotoSb.setEnabled(isEnable);
        lookMeSb.setEnabled(isEnable);
        likeMeSb.setEnabled(isEnable);
        meLikeSb.setEnabled(isEnable);
        incomeBar.setEnabled(isEnable);
        weightBar.setEnabled(isEnable);

        // When permission is granted, authorizationSuccess switches to phone-location mode.
        requestPermissions(location, locations);
    }

    @Override
    protected void initEvent() {
        // An enabled Reset button marks that something has changed; every control listener below
        // enables it, and reset disables it again.
        baseRightTv.setOnClickListener(v -> reset());

        baseInit();

        // Runs after the listeners are attached, so the views already hold reset values before the
        // saved filter is applied.
        restoreData();
    }

    private void baseInit() {
        // The code has its spaces removed before it is stored, so "1, 3" becomes "1,3", the comma
        // list that setTag later splits.
        filterDialog2.setOnFilterListener((content, code) -> {
            educationTv.setText(content);
            educationTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        filterDialog3.setOnFilterListener((content, code) -> {
            raceTv.setText(content);
            raceTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        filterDialog4.setOnFilterListener((content, code) -> {
            smokeTv.setText(content);
            smokeTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        filterDialog5.setOnFilterListener((content, code) -> {
            drinkTv.setText(content);
            drinkTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        filterDialog6.setOnFilterListener((content, code) -> {
            marriageTv.setText(content);
            marriageTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        filterDialog7.setOnFilterListener((content, code) -> {
            tattooTv.setText(content);
            tattooTv.setTag(code.replace(" ", ""));
            baseRightTv.setEnabled(true);
        });
        // The distance value is written into the follower label, and the label's text is the only
        // place startSearch reads the distance from.
        phoneAddressBar.setOnSeekbarChangeListener(value -> {
            phoneAddressTv.setText(String.valueOf(value));
            baseRightTv.setEnabled(true);
        });
        // Places the label at the thumb's pixel offset v, shifting it left by (distance − 185)
        // near the top of the 0–200 range; at distance 200 and v 600 the margin is 585.
        phoneAddressBar.setOnPercentageListener((seekbar, v) -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) phoneAddressTv.getLayoutParams();
            int distance = NumberUtils.toInt(phoneAddressTv.getText().toString());
            params.leftMargin = (int) v - (distance >= 185 ? distance - 185 : 0);
            phoneAddressTv.setLayoutParams(params);
        });

        yearBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            yearMinTv.setText(String.valueOf(minValue));
            yearMaxTv.setText(String.valueOf(maxValue));
            baseRightTv.setEnabled(true);
        });
        heightBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            heightMinTv.setText(String.valueOf(minValue));
            heightMaxTv.setText(String.valueOf(maxValue));
            baseRightTv.setEnabled(true);
        });
        // The bar reports positions, not amounts; positions 0 and 10 show "30" and "300+".
        incomeBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            incomeMinTv.setText(incomes[minValue.intValue()]);
            incomeMaxTv.setText(incomes[maxValue.intValue()]);
            baseRightTv.setEnabled(true);
        });
        weightBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            weightMinTv.setText(String.valueOf(minValue));
            weightMaxTv.setText(String.valueOf(maxValue));
            baseRightTv.setEnabled(true);
        });

        // The activity itself places the min and max labels; onMin and onMax tell the bars apart
        // by identity.
        yearBar.setOnPercentageListener(this);
        heightBar.setOnPercentageListener(this);
        incomeBar.setOnPercentageListener(this);
        weightBar.setOnPercentageListener(this);

        // Toggling any switch only enables Reset, through onCheckedChanged.
        justVipSb.setOnCheckedChangeListener(this);
        havePhotoSb.setOnCheckedChangeListener(this);
        lookMeSb.setOnCheckedChangeListener(this);
        likeMeSb.setOnCheckedChangeListener(this);
        meLikeSb.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startActivityForResult in onFilterSelect. A cancel or empty
        // result keeps the previous address and ids.
        if (requestCode == 1) {//选择其他地址
            if (resultCode != RESULT_OK) return;
            if (data == null) return;
            // An extra that is missing gives -1, the same as "not chosen".
            countryId = data.getIntExtra("countriesId", -1);
            provinceId = data.getIntExtra("provinceId", -1);
            cityId = data.getIntExtra("cityId", -1);
            otherAddress = data.getStringExtra("selectAddress");
            otherAddressContent.setText(otherAddress);
            selectAddressMode(2);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        baseRightTv.setEnabled(true);
    }

    @Override
    public void onMin(CrystalRangeSeekbar crystalRangeSeekbar, double v) {
        if (crystalRangeSeekbar == yearBar) setTvDistance(yearMinTv, v);
        else if (crystalRangeSeekbar == heightBar) setTvDistance(heightMinTv, v);
        else if (crystalRangeSeekbar == incomeBar) setTvDistance(incomeMinTv, v);
        else if (crystalRangeSeekbar == weightBar) setTvDistance(weightMinTv, v);
    }

    @Override
    public void onMax(CrystalRangeSeekbar crystalRangeSeekbar, double v) {
        if (crystalRangeSeekbar == yearBar) setTvDistance(yearMaxTv, v);
        else if (crystalRangeSeekbar == heightBar) setTvDistance(heightMaxTv, v);
        else if (crystalRangeSeekbar == incomeBar) setTvDistance(incomeMaxTv, v);
        else if (crystalRangeSeekbar == weightBar) setTvDistance(weightMaxTv, v);
    }

    /**
     * Moves a label to the thumb's x offset. The cast requires the label to sit in a
     * RelativeLayout.
     */
    private void setTvDistance(AppCompatTextView textView, double distance) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.leftMargin = (int) distance;
        textView.setLayoutParams(params);
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Only the location request code is handled here.
        if (requestCode == location) {
            // If both GPS and general location are off, it asks for the location service instead
            // and leaves the mode unchanged.
            if (!LocationUtils.isGpsEnabled(this) && !LocationUtils.isLocationEnabled(this)) {
                permissionManager(locationService);
                return;
            }
            isHaveMapLocation = true;
            openMap();
            baseRightTv.setEnabled(true);
            selectAddressMode(0);
        }
    }

    private void openMap() {
        // Starts one location request through the shared BDLocationUtils instance.
        BDLocationUtils.getInstance(this).doLocation();
    }

    private void startSearch() {
        // Creates the shared filter on first use; this instance is posted below and read again by
        // restoreData on the next visit.
        if (SugarConst.FILTERBUS == null) SugarConst.FILTERBUS = new FilterBus();
        // Age and height are written for every user, VIP or not.
        int lowYear = yearBar.getSelectedMinValue().intValue();
        int highYear = yearBar.getSelectedMaxValue().intValue();
        SugarConst.FILTERBUS.setYearMin(lowYear);
        SugarConst.FILTERBUS.setYearMax(highYear);

        int lowHeight = heightBar.getSelectedMinValue().intValue();
        int highHeight = heightBar.getSelectedMaxValue().intValue();
        SugarConst.FILTERBUS.setHeightMin(lowHeight);
        SugarConst.FILTERBUS.setHeightMax(highHeight);

        // Without VIP rights, any VipFilter already on FILTERBUS is left untouched.
        if (isEnable) {
            FilterBus.VipFilter vipFilter = SugarConst.FILTERBUS.getVipFilter();
            // The existing VipFilter is reused, so fields not written for the current mode, such
            // as the distance in mode 1, keep their earlier values.
            if (vipFilter == null) vipFilter = new FilterBus.VipFilter();
            if (locationMode != vipFilter.getLocation()) {
                switch (locationMode) {
                }
            }
            // After reset, locationMode is -1, which is stored as is and matches none of the
            // branches below.
            vipFilter.setLocation(locationMode);
            if (locationMode == 0) {
                // Falls back to 50 when the label text is not a number.
                int distance = NumberUtils.toInt(phoneAddressTv.getText().toString(), 50);
                vipFilter.setDis(distance);
            } else if (locationMode == 1) {//我的位置
                // Mode 1 takes the ids from the user's saved profile address.
                vipFilter.setAddressId1(UserSp.getSingleton().readCountryId());
                vipFilter.setAddressId2(UserSp.getSingleton().readProvinceId());
                vipFilter.setAddressId3(UserSp.getSingleton().readCityId());
            } else if (locationMode == 2) {
                vipFilter.setAddress(otherAddress);
                vipFilter.setAddressId1(countryId);
                vipFilter.setAddressId2(provinceId);
                vipFilter.setAddressId3(cityId);
            }

            // Positions map to amounts through incomes; positions 2 and 8 give 50 and 200, and
            // position 10 ("300+") gives 9999.
            int lowIncome = incomeBar.getSelectedMinValue().intValue();
            int highIncome = incomeBar.getSelectedMaxValue().intValue();
            int income1 = NumberUtils.toInt(incomes[lowIncome]);
            String highIncomeStr = incomes[highIncome];
            int income2 = highIncomeStr.contains("+") ? 9999 : NumberUtils.toInt(highIncomeStr);
            vipFilter.setIncomeMin(income1);
            vipFilter.setIncomeMax(income2);

            int lowWeight = weightBar.getSelectedMinValue().intValue();
            int highWeight = weightBar.getSelectedMaxValue().intValue();
            vipFilter.setWeightMin(lowWeight);
            vipFilter.setWeightMax(highWeight);

            boolean isJustVip = justVipSb.isChecked();
            boolean isHavePhoto = havePhotoSb.isChecked();
            boolean isLookMe = lookMeSb.isChecked();
            boolean isLikeMe = likeMeSb.isChecked();
            boolean isMeLike = meLikeSb.isChecked();

            vipFilter.setJustVip(isJustVip);
            vipFilter.setHavePhoto(isHavePhoto);
            vipFilter.setLookMe(isLookMe);
            vipFilter.setLikeMe(isLikeMe);
            vipFilter.setMeLike(isMeLike);

            // Requires every tag to be set; reset sets each to "", which stands for no choice.
            String education = educationTv.getTag().toString();
            String race = raceTv.getTag().toString();
            String smoke = smokeTv.getTag().toString();
            String drink = drinkTv.getTag().toString();
            String marriage = marriageTv.getTag().toString();
            String tattoo = tattooTv.getTag().toString();

            vipFilter.setEducation(education);
            vipFilter.setRace(race);
            vipFilter.setSmoke(smoke);
            vipFilter.setDrink(drink);
            vipFilter.setMarriage(marriage);
            vipFilter.setTattoo(tattoo);

            SugarConst.FILTERBUS.setVipFilter(vipFilter);
        }

        // filter2Map fills the map that is sent as the analytics event's parameters.
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        SugarConst.filter2Map(hashMap);
        MobClickAgentUtils.onEvent("BJ2_1_5", "筛选", hashMap);

        // Subscribers receive the same static object that was just filled; finish then closes the
        // screen.
        EventBusUtils.postEvent(SugarConst.FILTERBUS);

        finish();
    }

    private void selectAddressMode(int mode) {
        // The requested mode is always kept in locationMode, but without VIP rights the display
        // uses -1, so nothing is highlighted and the distance bar is disabled.
        locationMode = mode;
        mode = isEnable ? mode : -1;
        phoneAddressBar.setEnabled(mode == 0);
        phoneAddressTitle.setSelected(mode == 0);
        phoneAddressContent.setSelected(mode == 0);
        phoneAddressTv.setSelected(mode == 0);
        // The selected phone mode colours the distance bar s_blue; otherwise it uses s_blue2.
        int color1 = getResources().getColor(R.color.s_blue);
        int color2 = getResources().getColor(R.color.s_blue2);
        int color = mode == 0 ? color1 : color2;
        phoneAddressBar.setThumbColor(color).setThumbHighlightColor(color).setBarHighlightColor(color);

        myAddressTitle.setSelected(mode == 1);
        myAddressContent.setSelected(mode == 1);
        myAddressIv.setSelected(mode == 1);

        otherAddressTitle.setSelected(mode == 2);
        otherAddressContent.setSelected(mode == 2);
        otherAddressIv.setSelected(mode == 2);
    }

    /**
     * Only the start-search button has an action; clicks from other views are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.f_startSearch) {
            startSearch();
        }
    }

    public void onFilterSelect(View v) {
        // This check passes true, unlike obtainData; if it fails, the method returns before any
        // control changes.
        isEnable = PowerHelp.getPowerManager().isCanVipSearch(true);
        if (!isEnable) return;

        // Search is allowed now, so the VIP-only controls are unlocked even if obtainData left
        // them disabled.
        justVipSb.setEnabled(true);
        havePhotoSb.setEnabled(true);
        lookMeSb.setEnabled(true);
        likeMeSb.setEnabled(true);
        meLikeSb.setEnabled(true);
        incomeBar.setEnabled(true);
        weightBar.setEnabled(true);

        // Re-applies the stored mode so that a highlight hidden while isEnable was false now
        // appears.
        selectAddressMode(locationMode);

        switch (v.getId()) {
            // Goes through the same permission path as obtainData; the mode changes only in
            // authorizationSuccess.
            case R.id.f_phoneAddressBtn://自己手机位置
                requestPermissions(location, locations);
                break;
            case R.id.f_myAddressBtn:
                baseRightTv.setEnabled(true);
                selectAddressMode(1);
                break;
            case R.id.f_otherAddressBtn:
                baseRightTv.setEnabled(true);
                // The current address is passed so the picker can start from it; the result comes
                // back to onActivityResult with code 1.
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("selectAddress", otherAddress);
                intent.putExtra("title", getString(R.string.Choose_another_address));
                startActivityForResult(intent, 1);
                // Highlights right away only if an address was picked before; otherwise the mode
                // changes once a result arrives.
                if (!otherAddress.equals("")) {
                    selectAddressMode(2);
                }
                break;
            case R.id.fv_educationLl:
                filterDialog2.show();
                break;
            case R.id.fv_raceLl:
                filterDialog3.show();
                break;
            case R.id.fv_smokeLl:
                filterDialog4.show();
                break;
            case R.id.fv_drinkLl:
                filterDialog5.show();
                break;
            case R.id.fv_marriageLl:
                filterDialog6.show();
                break;
            case R.id.fv_tattooLl:
                filterDialog7.show();
                break;
        }
    }

    private void reset() {
        // The distance starts at 50 and every range bar spans its full range with a gap of 1.
        phoneAddressBar.setMinValue(addressMin).setMaxValue(addressMax).setMinStartValue(50).apply();
        yearBar.setMinValue(yearMin).setMaxValue(yearMax).setMinStartValue(18).setMaxStartValue(yearMax).setGap(1).apply();
        heightBar.setMinValue(heightMin).setMaxValue(heightMax).setMinStartValue(heightMin).setMaxStartValue(heightMax).setGap(1).apply();
        weightBar.setMinValue(weightMin).setMaxValue(weightMax).setMinStartValue(weightMin).setMaxStartValue(weightMax).setGap(1).apply();
        incomeBar.setMinValue(incomeMin).setMaxValue(incomeMax).setMinStartValue(incomeMin).setMaxStartValue(incomeMax).setGap(1).apply();
        filterDialog2.setInitFilter();
        filterDialog3.setInitFilter();
        filterDialog4.setInitFilter();
        filterDialog5.setInitFilter();
        filterDialog6.setInitFilter();
        filterDialog7.setInitFilter();
        // With mode -1 no location option is selected; startSearch then stores -1 as the location.
        selectAddressMode(-1);

        // Tags become "" rather than null because startSearch calls toString on them.
        educationTv.setText("");
        educationTv.setTag("");
        raceTv.setText("");
        raceTv.setTag("");
        smokeTv.setText("");
        smokeTv.setTag("");
        drinkTv.setText("");
        drinkTv.setTag("");
        marriageTv.setText("");
        marriageTv.setTag("");
        tattooTv.setText("");
        tattooTv.setTag("");
        justVipSb.setChecked(false);
        havePhotoSb.setChecked(false);
        lookMeSb.setChecked(false);
        likeMeSb.setChecked(false);
        meLikeSb.setChecked(false);
        // Disabled last because the steps above may enable it through the change listeners.
        baseRightTv.setEnabled(false);
    }

    private void restoreData() {
        reset();//会把locationMode=-1
        // With no saved filter, the defaults from reset stay.
        if (SugarConst.FILTERBUS == null) return;
        yearBar.setMinValue(yearMin).setMaxValue(yearMax).setMinStartValue(SugarConst.FILTERBUS.getYearMin()).setMaxStartValue(SugarConst.FILTERBUS.getYearMax()).setGap(1).apply();
        heightBar.setMinValue(heightMin).setMaxValue(heightMax).setMinStartValue(SugarConst.FILTERBUS.getHeightMin()).setMaxStartValue(SugarConst.FILTERBUS.getHeightMax()).setGap(1).apply();

        FilterBus.VipFilter vipFilter = SugarConst.FILTERBUS.getVipFilter();
        // Without a VIP part, only age and height are restored.
        if (vipFilter == null) return;
        int unitType = vipFilter.getLocation();
        // The distance thumb and its mode come back from the saved VipFilter; mode 2 also restores
        // its address and ids below.
        phoneAddressBar.setMinValue(addressMin).setMaxValue(addressMax).setMinStartValue(vipFilter.getDis()).apply();
        selectAddressMode(unitType);

        if (unitType == 2) {
            otherAddress = vipFilter.getAddress();
            otherAddressContent.setText(otherAddress);
            countryId = vipFilter.getAddressId1();
            provinceId = vipFilter.getAddressId2();
            cityId = vipFilter.getAddressId3();
        }
        boolean isJustVip = vipFilter.isJustVip();
        justVipSb.setChecked(isJustVip);
        boolean isHavePhoto = vipFilter.isHavePhoto();
        havePhotoSb.setChecked(isHavePhoto);
        boolean isMeLike = vipFilter.isMeLike();
        meLikeSb.setChecked(isMeLike);
        boolean isLikeMe = vipFilter.isLikeMe();
        likeMeSb.setChecked(isLikeMe);
        boolean isLookMe = vipFilter.isLookMe();
        lookMeSb.setChecked(isLookMe);

        // Income is stored as an amount, so its text is looked up in incomes through
        // CollectionUtils.isContains, and the result is used as the bar's start position.
        incomeBar.setMinValue(incomeMin).setMaxValue(incomeMax)
                .setMinStartValue(CollectionUtils.isContains(incomes, vipFilter.getIncomeMin() + ""))
                .setMaxStartValue(CollectionUtils.isContains(incomes, vipFilter.getIncomeMax() + ""))
                .setGap(1)
                .apply();
        weightBar.setMinValue(weightMin).setMaxValue(weightMax).setMinStartValue(vipFilter.getWeightMin()).setMaxStartValue(vipFilter.getWeightMax()).setGap(1).apply();

        // Each saved code string is turned back into the labels of its list.
        setTag(educationTv, vipFilter.getEducation(), educationList);
        setTag(smokeTv, vipFilter.getSmoke(), smokeList);
        setTag(drinkTv, vipFilter.getDrink(), drinkList);
        setTag(raceTv, vipFilter.getRace(), raceList);
        setTag(marriageTv, vipFilter.getMarriage(), marriageList);
        setTag(tattooTv, vipFilter.getTattoo(), tattooList);
    }

    /**
     * The tag is a comma list of indexes into list; "0,2" shows list[0] and list[2] joined by a
     * comma. The tag is stored even when empty, and an empty or null tag leaves the text blank.
     */
    private void setTag(AppCompatTextView textView, String tag, List<String> list) {
        textView.setTag(tag);
        textView.setText("");
        if (!StringUtils.isEmpty(tag)) {
            String[] split = tag.split(",");
            StringBuilder builder = new StringBuilder();
            for (String s : split) {
                int value1 = NumberUtils.toInt(s);
                if (!builder.toString().equals("")) builder.append(",");
                builder.append(list.get(value1));
            }
            textView.setText(builder.toString());
        }
    }
}

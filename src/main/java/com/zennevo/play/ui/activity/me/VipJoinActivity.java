/*
 * Shows the VIP purchase page: the user's name, avatar, VIP expiry and level progress, plus up to
 * four plan cards loaded from the server, and starts payment for the chosen plan. initView gathers
 * the views of the four cards into parallel lists indexed 0 to 3. obtainData fills the header from
 * UserSp and calls buyVipMessage, whose callback fills those cards, stores the plans and selects a
 * default. onClick maps card ids to the same indexes and hands the selected plan to
 * PaymentMethodActivity. A static listener set by startThis runs after payment starts and is
 * cleared in onDestroy, and an EventBus "paySuccess" string closes the page.
 */
package com.zennevo.play.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.VipMessageBean;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ActivityJoinVipBinding;
import com.zennevo.play.ui.activity.WebActivity;
import com.zennevo.play.ui.adapter.VipInterestsAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Handles the clicks of all four plan cards and the buy button itself, so the switch in onClick is
 * the single place where card ids become plan indexes.
 */
public class VipJoinActivity extends ToolbarBaseActivity1<ActivityJoinVipBinding> implements View.OnClickListener {
    /**
     * Popup explaining the payment, built once in initPop and shown under titleBigRight; popView
     * is its inflated content.
     */
    private PopupWindow popupView;
    private View popView;
    private AppCompatTextView titleBigRight;//为何付款
    private AppCompatTextView jvPrivacyPolicy;//用户协议

    /**
     * Index i in jvVipRls and in each text list below refers to the same card, and to entry i of
     * vipMessageBeans once plans load.
     */
    private List<RelativeLayout> jvVipRls = new ArrayList<>();
    private List<AppCompatTextView>
            names = new ArrayList<>(), describes = new ArrayList<>(), prices = new ArrayList<>()
            , recommends = new ArrayList<>(), specialPriceWomens = new ArrayList<>()
            , originalPrices = new ArrayList<>();
    /**
     * Static, so it is shared by every instance: each startThis call replaces it, and onDestroy
     * sets it back to null.
     */
    private static View.OnClickListener onClickOpenVipListener;

    /**
     * Stores the listener before launching, so the new page can call it when the user taps buy.
     */
    public static void startThis(Context context, View.OnClickListener onClickListener) {
        onClickOpenVipListener = onClickListener;
        Intent starter = new Intent(context, VipJoinActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ActivityJoinVipBinding setContentBinding() {
        return ActivityJoinVipBinding.inflate(getLayoutInflater());
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        // Registration lets strings receive posted events; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);

        setBaseBigTitle(getString(R.string.open_vip));

        titleBigRight = baseBinding.baseBigRightTv;
        titleBigRight.setVisibility(View.VISIBLE);
        titleBigRight.setText(R.string.why_pay);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_jieshi);
        titleBigRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        jvPrivacyPolicy = findViewById(R.id.jv_privacyPolicy);
        // setFlags replaces every paint flag, dropping anti-aliasing, which is why the next line
        // turns it back on.
        jvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        jvPrivacyPolicy.getPaint().setAntiAlias(true);//抗锯齿

        // ARGB values: a track of white at alpha 0x4D (about 30%) under a fully opaque white fill.
        viewBinding.jvVipLevelProgress.setBgColor(0x4DFFFFFF);
        viewBinding.jvVipLevelProgress.setProgressColor(0xFFFFFFFF);

        // The order of these adds fixes the card indexes 0 to 3 that onClick passes to
        // changeSelectVip.
        jvVipRls.add(findViewById(R.id.jv_vipRl1));
        jvVipRls.add(findViewById(R.id.jv_vipRl2));
        jvVipRls.add(findViewById(R.id.jv_vipRl3));
        jvVipRls.add(findViewById(R.id.jv_vipRl4));

        names.add(findViewById(R.id.jv_vipName1));
        names.add(findViewById(R.id.jv_vipName2));
        names.add(findViewById(R.id.jv_vipName3));
        names.add(findViewById(R.id.jv_vipName4));
        describes.add(findViewById(R.id.jv_vipDescribe1));
        describes.add(findViewById(R.id.jv_vipDescribe2));
        describes.add(findViewById(R.id.jv_vipDescribe3));
        describes.add(findViewById(R.id.jv_vipDescribe4));
        prices.add(findViewById(R.id.jv_vipPrice1));
        prices.add(findViewById(R.id.jv_vipPrice2));
        prices.add(findViewById(R.id.jv_vipPrice3));
        prices.add(findViewById(R.id.jv_vipPrice4));
        recommends.add(findViewById(R.id.jv_vipRecommend1));
        recommends.add(findViewById(R.id.jv_vipRecommend2));
        recommends.add(findViewById(R.id.jv_vipRecommend3));
        recommends.add(findViewById(R.id.jv_vipRecommend4));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen2));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen3));
        specialPriceWomens.add(findViewById(R.id.jv_vipSpecialPriceWomen4));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice2));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice3));
        originalPrices.add(findViewById(R.id.jv_vipOriginalPrice4));

        // The list neither takes focus nor scrolls on its own, so it does not pull the page to
        // itself or fight the outer scrolling.
        viewBinding.list.setFocusable(false);
        viewBinding.list.setFocusableInTouchMode(false);
        viewBinding.list.clearFocus();
        viewBinding.list.setNestedScrollingEnabled(false);
        viewBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.list.setAdapter(new VipInterestsAdapter(getContext(), SugarConst.getVipInterests()));

        // Built here because the titleBigRight click set in initEvent shows popupView and needs it
        // to exist.
        initPop();
    }

    @Override
    protected void obtainData() {
        UserSp sp = UserSp.getSingleton();
        viewBinding.jvUserName.setText(sp.readName());
        GlideUtil.loadCircle(getContext(), sp.readAvatar(), R.dimen.dp40, viewBinding.jvUserHead);

        // Only a stored status of 1 counts as VIP; any other value shows the not-opened text and
        // keeps the default styling.
        boolean isVip = sp.readVIPStatus() == 1;
        viewBinding.jvVipTime.setText(isVip ? String.format(getString(R.string.maturity), sp.readVIPTime())
                : getString(R.string.Not_yet_opened_VIP));
        // VIP users get a white back icon and white text over the bitmap_vip background, and only
        // they see the level views.
        if (isVip) {
            setDarkStatusIcon(false);
            setBaseBigTitle(getString(R.string.open_vip));
            baseBinding.baseTitleLayout.setBackgroundResource(R.drawable.bitmap_vip);
            getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
            baseBinding.baseBigTitle.setTextColor(Color.WHITE);
            viewBinding.jvUserName.setTextColor(Color.WHITE);
            viewBinding.jvVipTime.setTextColor(Color.WHITE);
            viewBinding.jvV.setVisibility(View.VISIBLE);
            viewBinding.jvVipLevelRl.setVisibility(View.VISIBLE);
            viewBinding.jvVipLevelView.setVisibility(View.VISIBLE);
        }

        // Loads the plans and level data; until the response arrives vipMessageBeans is null and
        // card and buy clicks do nothing.
        buyVipMessage();
    }

    @Override
    protected void initEvent() {
        jvPrivacyPolicy.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                WebActivity.startThis(getContext(), "http://web.example/h5/");
            }
        });

        //为何充值
        titleBigRight.setOnClickListener((v) -> {
            // Dims the window to 40% while the popup is open; the dismiss listener in initPop
            // brings it back to full opacity.
            popupView.showAsDropDown(titleBigRight, 0, 0, Gravity.END);
            backgroundAlpha(0.4f);
        });

        viewBinding.jvVipLevelRules.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "http://web.example/VipExplain/index.html");
            intent.putExtra("title", getString(R.string.Level_rules));
            startActivity(intent);
        });

        // Every card shares this activity's onClick, which tells them apart by view id.
        for (RelativeLayout vipRl : jvVipRls) {
            vipRl.setOnClickListener(this);
        }

        viewBinding.jvBuyVip.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jv_vipRl1:
                changeSelectVip(0);
                break;
            case R.id.jv_vipRl2:
                changeSelectVip(1);
                break;
            case R.id.jv_vipRl3:
                changeSelectVip(2);
                break;
            case R.id.jv_vipRl4:
                changeSelectVip(3);
                break;
            case R.id.jv_buyVip:
                // Tapping buy before the plans load, or after a failed or empty response, does
                // nothing.
                if (CollectionUtils.isEmpty(vipMessageBeans)) return;
                // curVipMessageIndex starts at 0 and is moved by changeSelectVip, so it points at
                // the card the user last highlighted.
                VipMessageBean vip = vipMessageBeans.get(curVipMessageIndex);
                PaymentMethodActivity.startThis(getContext(), false, vip.getTitle(), vip.getMoney(),
                        vip.getBuyId(), vip.getKeyId());
                // The caller's listener runs after the payment page has been launched, with the
                // buy button as its view.
                if (onClickOpenVipListener != null) {
                    onClickOpenVipListener.onClick(v);
                }
                break;
        }
    }

    private void initPop() {
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popup_vip_why, null);
        View vwTop = popView.findViewById(R.id.vw_top);
        vwTop.setVisibility(View.VISIBLE);
        popupView = new PopupWindow(getContext());
        popupView.setContentView(popView);
        popupView.setWidth((int) getDimension(R.dimen.dp250));
        boolean english = SysSp.readLanguage().equals(Constant.arr_language[0]);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupView.setHeight(height);
        // Outside touches and focus let a tap elsewhere or the back key dismiss the popup, which
        // also fires the alpha reset.
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);
        popupView.setFocusable(true);
        // A transparent background drawable keeps the popup frameless while outside-touch
        // dismissal still works.
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);
        popupView.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });

    }

    private List<VipMessageBean> vipMessageBeans;//VIP套餐信息
    private int curVipMessageIndex;//当前选中的VIP

    /**
     * Ignored until plans exist; otherwise it marks the index as chosen and gives only that card
     * buy_vip_bg_s, e.g. index 2 highlights the third card and resets the other three.
     */
    private void changeSelectVip(int index) {
        if (CollectionUtils.isEmpty(vipMessageBeans)) return;
        curVipMessageIndex = index;
        int cur = index;
        int size = jvVipRls.size();
        for (int i = 0; i < size; i++) {
            jvVipRls.get(i).setBackgroundResource(cur == i ? R.drawable.buy_vip_bg_s : R.drawable.buy_vip_bg);
        }
    }

    @SuppressLint("SetTextI18n")
    private void vipInfo(JSONObject json) {
        int consumed = json.getIntValue("consumed");
        int difference = json.getIntValue("difference");
        int totalExperience = json.getIntValue("totalExperience");
        int biggestLevel = json.getIntValue("biggestLevel");
        // Fraction of experience spent toward the level, e.g. consumed 300 of totalExperience 1000
        // gives 0.3, shown as 30 on the progress bar.
        float pro = consumed / (float) totalExperience;
        viewBinding.jvVipLevelProgress.setCurrentCount(100 * pro);

        int vipLevel = json.getIntValue("vipLevel");
        // Levels 0 to 7 each have their own badge; any other value shows the level 0 badge.
        switch (vipLevel) {
            case 0:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_0);
                break;
            case 1:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_1);
                break;
            case 2:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_2);
                break;
            case 3:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_3);
                break;
            case 4:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_4);
                break;
            case 5:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_5);
                break;
            case 6:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_6);
                break;
            case 7:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_7);
                break;
            default:
                viewBinding.jvVipCurLevelIv.setImageResource(R.drawable.ic_kaitongvip_0);
        }
        // Kept invisible until the posted code below has placed it over the pointer, so it never
        // flashes at the wrong spot.
        viewBinding.jvVipLevelProgressTv.setVisibility(View.INVISIBLE);
        viewBinding.jvVipLevelProgressTv.setText(consumed + "/" + totalExperience);

        // At or above the top level there is no next level, so the labels show the previous and
        // current levels, e.g. biggestLevel 7 and vipLevel 7 give "VIP6" to "VIP7"; otherwise
        // level 3 gives "VIP3" to "VIP4" with 4 as the target.
        if (vipLevel >= biggestLevel) {
            viewBinding.jvVipCurLevelTv.setText("VIP" + (vipLevel - 1));
            viewBinding.jvVipNextLevelTv.setText("VIP" + vipLevel);
            viewBinding.jvVipNextLevelProTv.setText(String.format(getString(R.string.level_progress_tip)
                    , consumed + "", difference + "", vipLevel + ""));
        } else {
            viewBinding.jvVipCurLevelTv.setText("VIP" + vipLevel);
            viewBinding.jvVipNextLevelTv.setText("VIP" + (vipLevel + 1));
            viewBinding.jvVipNextLevelProTv.setText(String.format(getString(R.string.level_progress_tip)
                    , consumed + "", difference + "", (vipLevel + 1) + ""));
        }

        // Position the pointer and the progress text once the progress bar is measured
        viewBinding.jvVipLevelProgress.post(() -> {
            // The fraction is capped at 1 so the pointer cannot pass the bar's end, e.g. width 600
            // and pro 0.3 give cur 180, and pro 1.4 gives 600.
            float cur = viewBinding.jvVipLevelProgress.getMeasuredWidth() * (pro > 1 ? 1 : pro);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewBinding.jvVipLevelProgressPointer.getLayoutParams();
            lp.leftMargin = (int) (getDimension(R.dimen.dp45) + cur);
            viewBinding.jvVipLevelProgressPointer.setLayoutParams(lp);

            // A second post waits for the text's own measurement; its left margin is cur plus dp50
            // minus half its width, centring it over the point, e.g. 180 + dp50 - 40 for an 80 px
            // text.
            viewBinding.jvVipLevelProgressTv.post(() -> {
                int evenWidth = viewBinding.jvVipLevelProgressTv.getMeasuredWidth() / 2;
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) viewBinding.jvVipLevelProgressTv.getLayoutParams();
                lp2.leftMargin = (int) (cur + getDimension(R.dimen.dp50) - evenWidth);
                viewBinding.jvVipLevelProgressTv.setLayoutParams(lp2);
                viewBinding.jvVipLevelProgressTv.setVisibility(View.VISIBLE);
            });
        });
    }

    /**
     * Fetches the plans and vipInfo, then fills the level area and the cards from the same
     * response.
     */
    private void buyVipMessage() {
        int type = 6;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        OkHttpUtils.get(true, "v10/user/buyVipProgramme", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject json = JSON.parseObject(s);
                vipInfo(json.getJSONObject("vipInfo"));
                JSONArray jsonArray = json.getJSONArray("listProgramme");

                int size = jsonArray.size();
                vipMessageBeans = new ArrayList<>();
                // Hides cards that have no plan, e.g. two plans leave cards 3 and 4 GONE; the loop
                // below makes the used ones visible again.
                for (int i = size; i < jvVipRls.size(); i++) {
                    jvVipRls.get(i).setVisibility(View.GONE);
                }

                String canDoubleStr;
                int curIndex = 0;
                for (int i = 0; i < size; i++) {
                    RelativeLayout vipRl = jvVipRls.get(i);
                    vipRl.setVisibility(View.VISIBLE);
                    VipMessageBean msg = JSON.parseObject(jsonArray.getString(i), VipMessageBean.class);
                    vipMessageBeans.add(msg);
                    names.get(i).setText(msg.getTitle());
                    describes.get(i).setText(msg.getExplain());
                    canDoubleStr = "$" + msg.getMoney();
                    prices.get(i).setText(canDoubleStr);

                    // Label "2" shows the red recommended tag and makes that card the default
                    // choice; "1" shows the blue try-out tag; any other label hides the tag. With
                    // several recommended plans the last one wins, and with none the first card is
                    // chosen.
                    boolean isRecommended = "2".equals(msg.getLabel());//是否推荐
                    boolean isTryOut = "1".equals(msg.getLabel());
                    AppCompatTextView recommend = recommends.get(i);
                    if (isRecommended) {
                        recommend.setVisibility(View.VISIBLE);
                        recommend.setBackgroundResource(R.drawable.round_red_r5);
                        recommend.setText(R.string.recommended);
                        curIndex = i;
                    } else if (isTryOut) {
                        recommend.setVisibility(View.VISIBLE);
                        recommend.setBackgroundResource(R.drawable.round_blue_r5);
                        recommend.setText(R.string.try_out);
                    } else {
                        recommend.setVisibility(View.GONE);
                    }

                    // A missing or empty value is treated as "0", and any value other than "0"
                    // shows both the discount tag and the struck-through price.
                    String girlPriceStr = msg.getBoysPrice();
                    if (StringUtils.isEmpty(girlPriceStr)) girlPriceStr = "0";
                    boolean hasDiscount = !"0".equals(girlPriceStr);//是否有优惠

                    AppCompatTextView specialPriceWomen = specialPriceWomens.get(i);
                    AppCompatTextView vipOriginalPrice = originalPrices.get(i);
                    specialPriceWomen.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
                    vipOriginalPrice.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
                    // Appends to whatever text the view already holds, so the layout's text
                    // becomes a prefix of the price.
                    vipOriginalPrice.append(girlPriceStr);
                    vipOriginalPrice.setPaintFlags(vipOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Highlighting runs only after vipMessageBeans has been rebuilt, because
                // changeSelectVip returns early while the list is empty.
                changeSelectVip(curIndex);
            }

            // Failures are ignored: the cards keep their layout state and vipMessageBeans keeps
            // its previous value, null on first load.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, and clears the static listener so it does not
        // outlive this page.
        EventBusUtils.unregister(this);
        super.onDestroy();
        onClickOpenVipListener = null;
    }

    /**
     * Receives every String posted on the bus; only "paySuccess" closes the page, and other
     * strings are ignored.
     */
    @Subscribe
    public void strings(String s) {
        if ("paySuccess".equals(s)) {
            finish();
        }
    }


}

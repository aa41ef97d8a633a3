/*
 * Bottom-sheet dialog that sells VIP plans, with a paged carousel of perks above up to four plan
 * cards that are filled from a server response. initData builds the pages and starts the plan
 * request. The response fills the index-aligned card view lists and picks a card, and the join
 * button reads that pick through curVipMessageIndex to open payment. The success and in-flight
 * flags let show() retry a failed request. show and dismiss start and stop a timer that advances
 * the pager every three seconds.
 */
package com.zennevo.play.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.commot.bean.VipInterests;
import com.zennevo.play.commot.bean.VipMessageBean;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.listener.OnPageChangeListener;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.activity.WebActivity;
import com.zennevo.play.ui.activity.me.PaymentMethodActivity;
import com.zennevo.play.ui.adapter.ViewAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VipJoinDialog extends BaseDialog implements View.OnClickListener {

    private AppCompatImageView vjClose;
    public Activity activity;
    private ViewPager vjPager;
    private RadioGroup vjRadio;

    private List<VipMessageBean> vipMessageBeans;//VIP费用组织
    private List<AppCompatTextView> names;//VIP名字组织
    private List<AppCompatTextView> describes;//VIP描述组织
    private List<AppCompatTextView> prices;//VIP价格组织
    private List<AppCompatTextView> recommends;//推荐标签
    private AppCompatTextView vjPrivacyPolicy,vjJoinVip;//隐私政策
    private RelativeLayout vjVipRl1, vjVipRl2, vjVipRl3, vjVipRl4;//vip1-2-3-4
    /**
     * Index into vipMessageBeans of the picked plan, starting at 0. Only changeSelectVip writes
     * it, and the join button reads it.
     */
    private int curVipMessageIndex;
    private AppCompatImageView vjWhy;
    /**
     * Set on a parsed response and cleared on failure. With isRequest, it makes show() send a new
     * request only when there is neither a result nor a pending call.
     */
    private boolean isSuccess = false;
    private boolean isRequest = false;
    private DialogInterface.OnClickListener onClickOpenVipListener;//用户点击开通会员
    /**
     * Struck-through alternate price for each card, filled only for plans whose boysPrice is set
     * and is not "0".
     */
    private List<AppCompatTextView> boyPrices;

    public VipJoinDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    /**
     * Invoked after the payment screen is opened and the dialog dismissed, with which set to 1.
     */
    public void setOnClickOpenVipListener(DialogInterface.OnClickListener onClickOpenVipListener) {
        this.onClickOpenVipListener = onClickOpenVipListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_join;
    }

    @Override
    protected int getDialogWight() {
        // Full screen width, which is also used to centre the why popup horizontally.
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView() {
        vjClose = findViewById(R.id.vj_close);
        vjPager = findViewById(R.id.vj_pager);
        vjRadio = findViewById(R.id.vj_radio);
        vjPrivacyPolicy = findViewById(R.id.vj_privacyPolicy);
        // setFlags replaces every paint flag, so anti-aliasing is switched back on in the next
        // line.
        vjPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vjPrivacyPolicy.getPaint().setAntiAlias(true);

        // The five lists run in parallel: position i in each holds the view for plan card i, in
        // the order 0..3 that buyVipMessage fills and changeSelectVip selects.
        names = new ArrayList<>();
        describes = new ArrayList<>();
        prices = new ArrayList<>();
        recommends = new ArrayList<>();
        boyPrices = new ArrayList<>();

        vjVipRl1 = findViewById(R.id.vj_vipRl);
        vjVipRl2 = findViewById(R.id.vj_vipRl2);
        vjVipRl3 = findViewById(R.id.vj_vipRl3);
        vjVipRl4 = findViewById(R.id.vj_vipRl4);

        names.add(findViewById(R.id.vj_vipName));
        names.add(findViewById(R.id.vj_vipName2));
        names.add(findViewById(R.id.vj_vipName3));
        names.add(findViewById(R.id.vj_vipName4));

        describes.add(findViewById(R.id.vj_vipDescribe));
        describes.add(findViewById(R.id.vj_vipDescribe2));
        describes.add(findViewById(R.id.vj_vipDescribe3));
        describes.add(findViewById(R.id.vj_vipDescribe4));

        prices.add(findViewById(R.id.vj_vipPrice));
        prices.add(findViewById(R.id.vj_vipPrice2));
        prices.add(findViewById(R.id.vj_vipPrice3));
        prices.add(findViewById(R.id.vj_vipPrice4));

        recommends.add(findViewById(R.id.vj_vipRecommend));
        recommends.add(findViewById(R.id.vj_vipRecommend2));
        recommends.add(findViewById(R.id.vj_vipRecommend3));
        recommends.add(findViewById(R.id.vj_vipRecommend4));

        boyPrices.add(findViewById(R.id.vj_vipBoyPrice));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice2));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice3));
        boyPrices.add(findViewById(R.id.vj_vipBoyPrice4));

        vjJoinVip = findViewById(R.id.vj_joinVip);

        vjWhy = findViewById(R.id.vj_why);
        // The popup is built once here and reused for every tap on the why icon.
        initTopPop();
    }

    @Override
    protected void initData() {
        // Each VipInterests entry becomes one pager page with its image, title and content.
        List<VipInterests> vipInterests = SugarConst.getVipInterests();
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < vipInterests.size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_vip_join, vjPager, false);
            AppCompatImageView ivjImage = v.findViewById(R.id.i_vj_image);
            AppCompatTextView ivjTitle = v.findViewById(R.id.i_vj_title);
            AppCompatTextView ivjContent = v.findViewById(R.id.i_vj_content);
            VipInterests entity = vipInterests.get(i);
            ivjImage.setImageResource(entity.imgRes);
            ivjTitle.setText(entity.title);
            ivjContent.setText(entity.content);
            viewList.add(v);
        }
        //viewPager的页面适配器
        ViewAdapter adapter = new ViewAdapter(viewList);
        vjPager.setAdapter(adapter);
        // Keeps every page alive, so paging back and forth never re-inflates a page.
        vjPager.setOffscreenPageLimit(vipInterests.size());

        // Checks the first indicator. The radio group needs a child for every page index that
        // onPageSelected may receive.
        RadioButton radioButton = (RadioButton) vjRadio.getChildAt(0);
        radioButton.setChecked(true);
        buyVipMessage();
    }

    @Override
    protected void initEvent() {
        vjPrivacyPolicy.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                WebActivity.startThis(getContext(),"http://h5.site.example/h5/");
            }
        });
        // Every selection, whether manual or from the carousel, syncs the indicator and restarts
        // the three-second timer. The timer's own setCurrentItem also lands here, and that is what
        // keeps the carousel going.
        vjPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerIndex = position;
                RadioButton radioButton = (RadioButton) vjRadio.getChildAt(position);
                radioButton.setChecked(true);
                startHandler();
            }
        });
        vjClose.setOnClickListener(this);
        vjVipRl1.setOnClickListener(this);
        vjVipRl2.setOnClickListener(this);
        vjVipRl3.setOnClickListener(this);
        vjVipRl4.setOnClickListener(this);
        vjJoinVip.setOnClickListener(this);
        vjWhy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vj_close:
                dismiss();
                break;
            case R.id.vj_joinVip:
                // Does nothing until plans have loaded, because before that there is no plan to
                // pay for.
                if (CollectionUtils.isEmpty(vipMessageBeans))
                    return;
                VipMessageBean vipMessageBean = vipMessageBeans.get(curVipMessageIndex);
                String title = vipMessageBean.getTitle();
                String money = vipMessageBean.getMoney();
                // Passes false along with the picked plan's title, price and both ids. The dialog
                // closes before the listener is told.
                PaymentMethodActivity.startThis(getContext(),
                        false,title, money, vipMessageBean.getBuyId(), vipMessageBean.getKeyId());
                dismiss();
                if (onClickOpenVipListener != null)
                    onClickOpenVipListener.onClick(this, 1);
                break;
            case R.id.vj_vipRl:
                changeSelectVip(0);
                break;
            case R.id.vj_vipRl2:
                changeSelectVip(1);
                break;
            case R.id.vj_vipRl3:
                changeSelectVip(2);
                break;
            case R.id.vj_vipRl4:
                changeSelectVip(3);
                break;
            case R.id.vj_why:
                // Posted so the popup is placed after the current layout pass. x centres it: a
                // screen of 1080 and a popup of 750 give (1080 - 750) / 2 = 165. y puts the
                // popup's bottom edge 14dp below the icon's top.
                vjWhy.post(() -> {
                    int bottom = (int) (vjWhy.getTop() + getDimension(R.dimen.dp14));
                    int popupHeight = popupView.getHeight();
                    int screenWidth = (int) getDialogWight();
                    int popupWidth = popupView.getWidth();
                    popupView.showAtLocation(vjWhy, Gravity.NO_GRAVITY,
                            (screenWidth - popupWidth) / 2, (bottom - popupHeight));
                });
                break;
        }
    }

    /**
     * Jumps to a page and restarts the timer from it. Does nothing while the pager is not yet
     * bound, and returns this so calls can be chained.
     */
    public VipJoinDialog changePager(int pager) {
        if (null != vjPager) {
            this.pagerIndex = pager;
            vjPager.setCurrentItem(pager);
            startHandler();
        }
        return this;
    }

    /**
     * Ignored until plans are loaded, and for a card that holds no plan. The index is stored
     * first. All four cards are then reset, and only the card matching 0..3 gets the selected
     * background.
     */
    private void changeSelectVip(int index) {
        // Guards against taps before loading and against cards beyond the plan count, such as the
        // hidden fourth card when three plans arrive.
        if (CollectionUtils.isEmpty(vipMessageBeans) || index >= vipMessageBeans.size())
            return;
        curVipMessageIndex = index;
        vjVipRl1.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl2.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl3.setBackgroundResource(R.drawable.round_e_r5);
        vjVipRl4.setBackgroundResource(R.drawable.round_e_r5);
        switch (index) {
            case 0:
                vjVipRl1.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 1:
                vjVipRl2.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 2:
                vjVipRl3.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
            case 3:
                vjVipRl4.setBackgroundResource(R.drawable.buy_vip_bg_s2);
                break;
        }
    }
    private PopupWindow popupView;
    private View popView;

    private void initTopPop() {
        // Inflated with no parent because the PopupWindow, not a view tree, owns this content.
        popView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_vip_why, null);
        View vw_bottom = popView.findViewById(R.id.vw_bottom);
        vw_bottom.setVisibility(View.VISIBLE);
        popupView = new PopupWindow(getContext());
        popupView.setContentView(popView);
        popupView.setWidth((int) getDimension(R.dimen.dp250));
        //判断语言
        boolean isEn = SysSp.readLanguage().equals(Constant.arr_language[0]);
        popupView.setHeight((int) getDimension(isEn?R.dimen.dp145:R.dimen.dp130));
        // Outside-touchable and focusable together let a tap anywhere outside close the popup.
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);
        popupView.setFocusable(true);
        // A transparent background so only the inflated content is visible around the popup.
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);
    }



    private void buyVipMessage() {
        // Marked in flight before the call so that show() won't send a second request meanwhile.
        isRequest = true;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", 6);
        OkHttpUtils.get("v10/user/buyVipProgramme", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                isRequest = false;
                JSONObject buyVipMessageBean = JSON.parseObject(response);
                JSONArray listProgramme = buyVipMessageBean.getJSONArray("listProgramme");
                // The card view lists hold four entries each, so the response is expected to carry
                // at most four plans.
                int size = listProgramme.size();
                // Stays 0 when no plan has label "2". When several plans have that label, the last
                // one wins.
                int  recommendVipIndex = 0;
                vipMessageBeans = new ArrayList<>();
                // Only a count of exactly 3 hides the fourth card; any other count leaves it
                // visible.
                if (size == 3){
                    vjVipRl4.setVisibility(View.GONE);
                }else {
                    vjVipRl4.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < size; i++) {
                    String s = listProgramme.getString(i);
                    VipMessageBean vipMessageBean = JSON.parseObject(s, VipMessageBean.class);
                    vipMessageBeans.add(vipMessageBean);
                    names.get(i).setText(vipMessageBean.getTitle());
                    describes.get(i).setText(vipMessageBean.getExplain());
                    String money = "$" + vipMessageBean.getMoney();
                    prices.get(i).setText(money);
                    // Label "2" shows a red recommended badge and "1" a blue try-out badge. Any
                    // other label hides the badge but keeps its space, since the view is set
                    // INVISIBLE.
                    boolean isRecommend = "2".equals(vipMessageBean.getLabel());
                    boolean isTryOut = "1".equals(vipMessageBean.getLabel());
                    AppCompatTextView recommendView = recommends.get(i);
                    if (isRecommend) {
                        recommendVipIndex = i;
                        recommendView.setVisibility(View.VISIBLE);
                        recommendView.setBackgroundResource(R.drawable.round_red_r5);
                        recommendView.setText(R.string.recommended);
                    } else if (isTryOut) {
                        recommendView.setVisibility(View.VISIBLE);
                        recommendView.setBackgroundResource(R.drawable.round_blue_r5);
                        recommendView.setText(R.string.try_out);
                    } else {
                        recommendView.setVisibility(View.INVISIBLE);
                    }
                    String boysPrice = vipMessageBean.getBoysPrice();
                    // An empty value or "0" leaves that card's alternate price untouched. Any
                    // other value strikes it through and hides the shared girl-preferential view.
                    if (!StringUtils.isEmpty(boysPrice) && !"0".equals(boysPrice)) {
                        AppCompatTextView ivjBoyPrice = boyPrices.get(i);
                        ivjBoyPrice.setPaintFlags(ivjBoyPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        ivjBoyPrice.setText(getContext().getString(R.string.boy_price) + boysPrice);
                        findViewById(R.id.vj_girlPreferential).setVisibility(View.GONE);
                    }
                }
                // Runs after the list is filled, so changeSelectVip passes its size check and
                // highlights the recommended card.
                changeSelectVip(recommendVipIndex);
                isSuccess = true;
            }

            @Override
            public void onFailure(int code, String error) {
                // Both flags are cleared, so the next show() retries the request.
                isSuccess = false;
                isRequest = false;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (!isSuccess && !isRequest)
            buyVipMessage();
        // The carousel counter restarts at 0 on every show, and startHandler replaces any pending
        // step.
        pagerIndex = 0;
        startHandler();
    }

    /**
     * Stops the carousel; show starts it again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null)
            mHandler.removeCallbacks(runnable);
    }

    //------------------------------ 轮播图功能 -----------------------------------
    private Handler mHandler;//轮播图循环滚动功能
    private Runnable runnable;
    /**
     * Last page reported by onPageSelected or changePager; the next carousel step advances from
     * it.
     */
    private int pagerIndex = 0;

    private void startHandler() {
        if (runnable != null) {
            // Only one step may be pending, so the old one is cancelled before a new one is
            // posted.
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // One-shot step that moves a single page and wraps to 0 once the next index reaches 6, so
        // index 5 goes to 0. The resulting onPageSelected posts the following step.
        runnable = () -> {
            int nextIndex = pagerIndex + 1;
            if (nextIndex >= 5 +1) {
                nextIndex = 0;
            }
            vjPager.setCurrentItem(nextIndex);
        };
        // Each step fires 3000 ms after the last selection or show.
        mHandler.postDelayed(runnable, 3000);
    }

}

/*
 * Shows the paid VIP certification offer and hands off to payment. obtainData asks SysModel for
 * price details; getAuthPriceInfo then fills the labels and background and stores originalPrice,
 * buyId and keyId. Until buyId is set, the open button does nothing. After that, a click notifies
 * the static listener passed to startThis, opens PaymentMethodActivity with the stored values and
 * closes this page. A lazily built popup explains the fee.
 */
package com.zennevo.play.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.databinding.ActivityVipCertificationBinding;
import com.zennevo.play.databinding.PopupVipWhyBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.GetAuthPriceInfoCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.activity.WebActivity;

/**
 * VIP认证介绍页面
 */
public class VipCertificationActivity extends ToolbarBaseActivity1<ActivityVipCertificationBinding>
        implements GetAuthPriceInfoCallBack {

    private String originalPrice;
    private String buyId;
    /**
     * Static, so startThis can hand it to the new instance; onDestroy clears it so the caller's
     * listener is not held after the page closes.
     */
    private static View.OnClickListener onClickOpenVipListener;
    private PopupWindow popupView;
    private int keyId;

    private SysModel sysModel;

    public static void startThis(Context context, View.OnClickListener callback) {
        onClickOpenVipListener = callback;
        context.startActivity(new Intent(context, VipCertificationActivity.class));
    }


    @Override
    protected ActivityVipCertificationBinding setContentBinding() {
        return ActivityVipCertificationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle("");
        setDarkStatusIcon(false);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams();
        // Without the BELOW rule the content is laid out from the top of the parent instead of
        // under the toolbar, which is why the back icon is switched to a white drawable.
        lp.removeRule(RelativeLayout.BELOW);

        viewBinding.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewBinding.bottomTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewBinding.bottomTv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sysModel = new SysModelImpl();

        // These figures fill the labels until getAuthPriceInfo replaces them with the server's
        // content and peopleCount.
        viewBinding.tv.setText(String.format(getString(R.string.vip_auth), "21668985"));
        viewBinding.people.setText(String.format(getString(R.string.people), "3956"));
    }

    @Override
    protected void obtainData() {
        sysModel.getAuthPriceInfo(this);
    }

    @Override
    protected void initEvent() {
        //隐私协议
        viewBinding.bottomTv.setOnClickListener(v -> WebActivity.
                startThis(getContext(), "http://app.example/h5/privacyAgreement/index.html"));
        //会员协议
        viewBinding.bottomTv2.setOnClickListener(v -> WebActivity.
                startThis(getContext(), "http://app.example/h5/payAgreement/index.html"));

        viewBinding.open.setOnClickListener(v -> {
            //未获取到参数时，不允许支付
            if (TextUtils.isEmpty(buyId)) {
                return;
            }
            //给外界通知
            if (onClickOpenVipListener != null) {
                onClickOpenVipListener.onClick(v);
            }
            // Payment gets originalPrice, buyId and keyId as stored by getAuthPriceInfo.
            PaymentMethodActivity.startThis(getContext(), true, getString(R.string.certified_members), originalPrice, buyId, keyId);

            finish();
        });

        viewBinding.whyPay.setOnClickListener(this::showPop);
    }

    @Override
    public void getAuthPriceInfo(String price, String originalPrice, String symbol,
                                 String type, String peopleCount, String content, int payType, String imgUrl) {
        // Returns early when the reply comes after the page started finishing.
        if (isFinishing()) {
            return;
        }
        this.originalPrice = originalPrice;
        buyId = type;
        this.keyId = payType;

        viewBinding.tv.setText(String.format(getString(R.string.vip_auth), content));
        viewBinding.people.setText(String.format(getString(R.string.people), peopleCount));
        // The struck-through label shows price, while the preferential label shows originalPrice.
        // The originalPrice value is also the one stored and sent to payment.
        viewBinding.originalPrice.setText(String.format(getString(R.string.original_price2), price, symbol));
        viewBinding.preferentialPrice.setText(String.format(getString(R.string.preferential_price2), originalPrice, symbol));

        viewBinding.open.setEnabled(true);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(viewBinding.bg);
        } else {
            // Without an image URL, SugarConst.USER_IsBoy picks one of two bundled images.
            viewBinding.bg.setImageResource(SugarConst.USER_IsBoy
                    ? R.mipmap.img_renzhengyemian_nvyonghu
                    : R.mipmap.img_renzhengyemian_nanyonghu);
        }

    }

    @Override
    public void getAuthPriceInfoFail() {

    }


    private void showPop(View v) {
        // Built once on first tap and reused afterwards.
        if (popupView == null) {
            PopupVipWhyBinding binding = PopupVipWhyBinding.inflate(getLayoutInflater());
            binding.vwBottom.setVisibility(View.VISIBLE);
            binding.vwContent.setText(R.string.pay_certification_fee);
            popupView = new PopupWindow(getContext());
            popupView.setContentView(binding.getRoot());
            popupView.setWidth((int) getDimension(R.dimen.dp260));
            popupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupView.setOutsideTouchable(true);
            popupView.setTouchable(true);
            // Focusable together with outside-touchable lets a touch outside close the popup, and
            // its dismiss listener restores full background alpha.
            popupView.setFocusable(true);
            ColorDrawable drawable = new ColorDrawable(getContext().getResources()
                    .getColor(android.R.color.transparent));
            popupView.setBackgroundDrawable(drawable);
            popupView.setOnDismissListener(() -> backgroundAlpha(1.0f));
        }

        popupView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) getDimension(R.dimen.dp70));
        // Dims the window to 0.4 while the popup is shown; the dismiss listener resets it to 1.0.
        backgroundAlpha(0.4f);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not outlive its activity.
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
        }
        super.onDestroy();
        onClickOpenVipListener = null;
    }
}

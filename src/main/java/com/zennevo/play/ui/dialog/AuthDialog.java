/*
 * Shows one verification record in a popup. setContent picks the icon, title, two labels and two
 * values for one of four record types, reading the values from a JSON object by key. Touching
 * outside does not close it; the close button dismisses it.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.databinding.DialogAuthBinding;

/**
 * 认证信息弹窗
 *
 */

public class AuthDialog extends BaseDialog1<DialogAuthBinding> {
    public AuthDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected DialogAuthBinding getLayoutView() {
        return DialogAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {

    }

    // 1学历2房产3车辆4工作
    public void setContent(int type, JSONObject detail){
        String[] titleArr = {getResourceString(R.string.auth2),getResourceString(R.string.auth4),getResourceString(R.string.auth3),getResourceString(R.string.auth5)};
        String[] leftStrArr = {getResourceString(R.string.school),getResourceString(R.string.in_city),getResourceString(R.string.car),getResourceString(R.string.company)};
        String[] leftStr2Arr = {getResourceString(R.string.schooling),getResourceString(R.string.buy_price),getResourceString(R.string.car_price),getResourceString(R.string.office_jobs)};
        String[] rightStrArr= {"university","city","brand","companyName"};
        String[] right2StrArr= {"education","price","price","position"};
        int[] imgResArr = {R.mipmap.img_gerenzhuye_renzheng_xueli,R.mipmap.img_gerenzhuye_renzheng_fangchan,R.mipmap.img_gerenzhuye_renzheng_cheliang,R.mipmap.img_gerenzhuye_renzheng_qiye};
        viewBinding.img.setImageResource(imgResArr[type-1]);
        viewBinding.title.setText(titleArr[type-1]);
        viewBinding.left.setText(leftStrArr[type-1]);
        viewBinding.left2.setText(leftStr2Arr[type-1]);
        viewBinding.right.setText(detail.getString(rightStrArr[type-1]));
        if(type==1){
            // For type 1 the "education" value is a number used as an index into SugarConst's
            // education list, so it must lie within that list's range.
            int index = NumberUtils.toInt(detail.getString(right2StrArr[type-1]));
            String renzheng = SugarConst.getEducationList(getContext()).get(index);
            viewBinding.right2.setText(renzheng);
        }else{
            viewBinding.right2.setText(detail.getString(right2StrArr[type-1]));
        }
        // Types 2 and 3 show a price, so a unit suffix is appended after the value.
        if(type==2||type==3){
            viewBinding.right2.append("（万）");
        }
    }

    @Override
    protected void initData() {}

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> {
            dismiss();
        });
    }
}

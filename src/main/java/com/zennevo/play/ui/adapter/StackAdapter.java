/*
 * Feeds user cards to a swipeable card stack through CardAdapter, which asks for the layout, the
 * count, each card's binding and its draggable area. Each card view caches its ViewHolder in its
 * tag, so the view lookups happen once per view. The inner ViewHolder fills in photo, name,
 * badges, location, age and body details. It sends taps on the photo or the bottom strip to
 * OnStackListener with the card's index and bean. The list is held by reference: setData swaps it,
 * and addDatas appends to whichever list is current.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennevo.play.R;
import com.zennevo.play.commot.bean.StackBean;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.widget.stack_layout.CardAdapter;

import java.util.List;

public class StackAdapter extends CardAdapter {
    private List<StackBean.UserListBean> mData;
    private OnStackListener onStackListener;
    private Context context;

    public void setOnStackListener(OnStackListener onStackListener) {
        this.onStackListener = onStackListener;
    }

    public void setData(List<StackBean.UserListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addDatas(List<StackBean.UserListBean> data) {
        // Appends into the list last passed in, which is the caller's own object, and then
        // refreshes the stack.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 获取 list data
     */
    public List<StackBean.UserListBean> getData() {
        return mData;
    }

    public StackAdapter(Context context, List<StackBean.UserListBean> data) {
        mData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void bindView(View view, int position) {
        // The stack may ask for positions past the end of the list; those views are hidden instead
        // of bound.
        if (position < getCount()) {
            ViewHolder holder;
            // The tag holds the cached ViewHolder; the first bind of a view creates it and stores
            // it there.
            Object tag = view.getTag();
            if (tag != null) {
                holder = (ViewHolder) tag;
            } else {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            holder.bindData(getItem(position), position);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public StackBean.UserListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public Rect obtainDraggableArea(View view) {
        View content = view.findViewById(R.id.i_s_content);
        View imgBg = view.findViewById(R.id.i_s_img);
        int left = view.getLeft() + content.getPaddingLeft() + imgBg.getPaddingLeft();
        int right = view.getRight() - content.getPaddingRight() - imgBg.getPaddingRight();
        int top = view.getTop() + content.getPaddingTop() + imgBg.getPaddingTop();
        int bottom = view.getBottom() - content.getPaddingBottom() - imgBg.getPaddingBottom();
        return new Rect(left, top, right, bottom);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_stack;
    }

    public interface OnStackListener {
        /**
         * 点击卡片
         */
        void onClickItem(int index, StackBean.UserListBean item);

        /**
         * 点击下面框
         */
        void onClickPersonal(int index, StackBean.UserListBean item);
    }

    /**
     * This class is non-static so bindData can read the adapter's context and listener.
     */
    public class ViewHolder {
        AppCompatImageView imgBg;
        AppCompatImageView certification, vip;
        AppCompatTextView userName, photoNum;
        AppCompatTextView address, year, otherInfo;
        View bottomLl;

        public ViewHolder(View view) {
            imgBg = view.findViewById(R.id.i_s_img);
            certification = view.findViewById(R.id.certification);
            vip = view.findViewById(R.id.vip);
            userName = view.findViewById(R.id.userName);
            photoNum = view.findViewById(R.id.i_s_userPhotoNum);
            address = view.findViewById(R.id.address);
            year = view.findViewById(R.id.year);
            otherInfo = view.findViewById(R.id.otherInfo);
            bottomLl = view.findViewById(R.id.i_s_bottom);
        }

        void bindData(StackBean.UserListBean data, int index) {
            // Both views are made visible on every bind because views are reused across cards.
            photoNum.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.VISIBLE);
            String headPortraitStr = data.getHeadPortrait();
            if (!TextUtils.isEmpty(headPortraitStr)) {
                GlideUtil.loadRound2(context, headPortraitStr, imgBg);
            } else {
                imgBg.setImageResource(R.drawable.round_white_r5);
            }
            userName.setText(data.getName());
            // A value of 1 shows the badge, and any other value hides it; the same rule applies to
            // isApprove below.
            boolean isVip = data.getIsVip() == 1;
            vip.setVisibility(isVip ? View.VISIBLE : View.GONE);
            boolean isVerify = data.getIsApprove() == 1;
            certification.setVisibility(isVerify ? View.VISIBLE : View.GONE);
            photoNum.setText("" + data.getPhotoAllNum());
            String country = data.getCountry();
            String provice = data.getProvince();
            String city = data.getCity();
            // The address is cleared first because the view is reused. Each non-empty part is then
            // appended, with "·" before province and city, so country C, province P and city Y
            // give "C·P·Y".
            address.setText("");
            if (!StringUtils.isEmpty(country))
                address.append(country);
            if (!StringUtils.isEmpty(provice))
                address.append("·" + provice);
            if (!StringUtils.isEmpty(city))
                address.append("·" + city);
            // Sex 1 picks the round_red background and the ic_zhuye_nv icon; any other value picks
            // round_blue and ic_zhuye_nan.
            boolean isWoman = data.getSex() == 1;
            year.setBackgroundResource(isWoman ? R.drawable.round_red : R.drawable.round_blue);
            Drawable genderIcon = ContextCompat.getDrawable(context, isWoman ? R.drawable.ic_zhuye_nv : R.drawable.ic_zhuye_nan);
            year.setCompoundDrawablesWithIntrinsicBounds(genderIcon, null, null, null);
            year.setText("" + data.getAge());
            StringBuilder stringBuilder = new StringBuilder();
            // A zero height or weight is left out: 170 and 0 gives "170cm ", while 170 and 55
            // gives "170cm 55kg".
            if (data.getHeight() != 0) {
                stringBuilder.append(data.getHeight());
                stringBuilder.append("cm");
                stringBuilder.append(' ');
            }
            if (data.getWeight() != 0) {
                stringBuilder.append(data.getWeight());
                stringBuilder.append("kg");
            }
            otherInfo.setText(stringBuilder.toString());
            bottomLl.setOnClickListener(v -> {
                if (onStackListener != null) {
                    onStackListener.onClickPersonal(index, data);
                }
            });

            imgBg.setOnClickListener(v -> {
                if (onStackListener != null) {
                    onStackListener.onClickItem(index, data);
                }
            });
        }
    }
}

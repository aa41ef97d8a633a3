/*
 * Binds user rows with a round avatar, name, mutual-like mark, VIP badge image, certification mark
 * and a location line with an optional distance. The new private photo label is always hidden.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.MessageTopBean;
import com.zennevo.play.commot.utils.glide.GlideUtil;

import java.util.List;

public class MessageTopAdapter extends RecyclerBaseAdapter<MessageTopBean.RowsBean> {
    public MessageTopAdapter(Context context, List<MessageTopBean.RowsBean> listData) {
        super(context, listData);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, MessageTopBean.RowsBean data, int position) {
        AppCompatImageView userHead = viewHolder.getView(R.id.i_mt_userHead);
        AppCompatImageView vip = viewHolder.getView(R.id.i_mt_vip);
        AppCompatImageView certification = viewHolder.getView(R.id.certification);
        AppCompatTextView userName = viewHolder.getView(R.id.i_mt_name);
        AppCompatTextView updateTime = viewHolder.getView(R.id.i_mt_updateTime);
        AppCompatTextView havePrivatePhoto = viewHolder.getView(R.id.i_mt_haveNewPrivatePhoto);
        AppCompatImageView likedEach = viewHolder.getView(R.id.i_mt_likedEach);

        GlideUtil.loadCircle(getContext(), data.getHeadPortrait(), R.dimen.dp50, userHead);
        userName.setText(data.getName());
        // likedEach must not be null, since equals is called on it; only the string "1" shows the
        // mark.
        likedEach.setVisibility(data.getLikedEach().equals("1") ? View.VISIBLE : View.GONE);
        vip.setImageResource(SugarConst.getVipImage(data.getIsVip() == 1, data.getVipLevel()));
        boolean zhengRen = data.getIsApprove() == 1;
        certification.setVisibility(zhengRen?View.VISIBLE:View.GONE);
        // The text is cleared first because append adds to the current text, which on a recycled
        // row still holds the previous user's location.
        updateTime.setText("");
        String city = data.getCity();
        // With no city the line reads country·province; otherwise it reads province·city, so the
        // country is shown only when the city is empty.
        if(TextUtils.isEmpty(city))updateTime.append(data.getCountry()+"·"+data.getProvince());
        else updateTime.append(data.getProvince()+"·"+city);
        // A missing distance or the exact string "0" is left out; a distance of "3.2" appends "
        // 3.2km" with two leading spaces.
        if(!TextUtils.isEmpty(data.getDistanceStr()) && !data.getDistanceStr().equals("0")){
            updateTime.append("  "+data.getDistanceStr()+"km");
        }
        havePrivatePhoto.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_message_top, parent);
        return new ViewHolder(view);
    }
}

/*
 * Lists users for a multi-select greeting screen, showing avatar, name, location, age and height.
 * The selection flag lives on each bean, so it survives view recycling and can be read back
 * through getDataList. Every tap toggles that flag and, if a listener is set, reports how many
 * users are now selected.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.SayHelloBean;
import com.zennevo.play.commot.utils.glide.GlideUtil;

import java.util.List;

public class SayHelloAdapter extends RecyclerBaseAdapter<SayHelloBean.UserListBean> {
    private OnSayHelloAdapter onSayHelloAdapter;

    public void setOnSayHelloAdapter(OnSayHelloAdapter onSayHelloAdapter) {
        this.onSayHelloAdapter = onSayHelloAdapter;
    }

    public SayHelloAdapter(Context context, List<SayHelloBean.UserListBean> data) {
        super(context, data);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, SayHelloBean.UserListBean item, int position) {
        AppCompatImageView userHead = viewHolder.getView(R.id.i_sh_userHead);
        AppCompatTextView userName = viewHolder.getView(R.id.i_sh_userName);
        AppCompatTextView address = viewHolder.getView(R.id.i_sh_address);
        AppCompatTextView userYear = viewHolder.getView(R.id.i_sh_userYear);
        AppCompatTextView userHeight = viewHolder.getView(R.id.i_sh_userHeight);
        AppCompatImageView select = viewHolder.getView(R.id.i_sh_select);

        GlideUtil.loadCircle(getContext(), item.getHeadPortrait(), R.dimen.dp40, userHead);
        userName.setText(item.getName());
        // With no city the text is country·province; otherwise it is province·city. For example,
        // province P and city C give "P·C".
        if (TextUtils.isEmpty(item.getCity())) {
            address.setText(item.getCountry() + "·" + item.getProvince());
        } else {
            address.setText(item.getProvince() + "·" + item.getCity());
        }
        userYear.setText(item.getAge() + getContext().getString(R.string.old));
        userHeight.setText(item.getHeight() + "cm");
        select.setSelected(item.isSelect());
        viewHolder.itemView.setEnabled(true);
        viewHolder.itemView.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            // The icon is updated directly instead of refreshing the list, so only this row
            // redraws.
            select.setSelected(item.isSelect());
            if (onSayHelloAdapter != null) {
                // The whole list is recounted on every tap instead of keeping a running total.
                // With two users selected, deselecting one reports 1.
                int count = 0;
                for (SayHelloBean.UserListBean userListBean : getDataList()) {
                    if (userListBean.isSelect()) {
                        count++;
                    }
                }
                onSayHelloAdapter.onItemSelect(count);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getView(R.layout.item_say_hello, viewGroup);
        return new ViewHolder(view);
    }

    public interface OnSayHelloAdapter {
        void onItemSelect(int count);
    }
}

/*
 * Shows VIP benefit entries, each with an icon, title and description, using view binding instead
 * of view lookups. onCreateViewHolder inflates ItemVipInterestsBinding and stores it in the
 * ViewHolder, and bindDataForView casts it back.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.VipInterests;
import com.zennevo.play.databinding.ItemVipInterestsBinding;

import java.util.List;

public class VipInterestsAdapter extends RecyclerBaseAdapter<VipInterests> {

    public VipInterestsAdapter(Context context, List<VipInterests> data) {
        super(context, data);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, VipInterests item, int position) {
        // The cast holds because onCreateViewHolder creates only this binding type; if another
        // view type were added there, this cast would fail.
        ItemVipInterestsBinding itemVipInterestsBinding = (ItemVipInterestsBinding) viewHolder.viewBinding;
        itemVipInterestsBinding.img.setImageResource(item.imgRes);
        itemVipInterestsBinding.title.setText(item.title);
        itemVipInterestsBinding.content.setText(item.content);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(ItemVipInterestsBinding.inflate(LayoutInflater.from(getContext()), viewGroup, false));
    }
}

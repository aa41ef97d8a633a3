/*
 * Shows a list of certification entries, each an image resource and a text from
 * PersonalCertificationBean, bound through the generated ItemPersonalCertificationBinding. The
 * binding is created in onCreateViewHolder and read back from the holder's viewBinding in
 * bindDataForView, so the cast there relies on every holder coming from this adapter. No click
 * handling is set.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.PersonalCertificationBean;
import com.zennevo.play.databinding.ItemPersonalCertificationBinding;

import java.util.List;

public class PersonalCertificationAdapter extends RecyclerBaseAdapter<PersonalCertificationBean> {

    public PersonalCertificationAdapter(Context context, List<PersonalCertificationBean> listData) {
        super(context, listData);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, PersonalCertificationBean data, int position) {
        ItemPersonalCertificationBinding binding = (ItemPersonalCertificationBinding) viewHolder.viewBinding;

        binding.img.setImageResource(data.getImgRes());
        binding.txt.setText(data.getTxt());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPersonalCertificationBinding inflate = ItemPersonalCertificationBinding.inflate(
                LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(inflate);
    }
}

/*
 * Shows payment failure reasons as a single-choice list. checkIndex holds the chosen position,
 * with -1 for none; a row tap sets it, and setCheckIndex redraws the whole list only when the
 * index changes, so tapping the chosen row again does nothing. Each bind resets the row's mark to
 * unchecked before marking the chosen one, so recycled rows do not keep an old check.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.PayFailPromptBean;
import com.zennevo.play.databinding.ItemPayFailWhyBinding;

import java.util.List;

public class PayFailWhyAdapter extends RecyclerBaseAdapter<PayFailPromptBean> {

    /**
     * Starts at -1, which matches no position, so no row is marked until one is tapped or set from
     * outside.
     */
    private int checkIndex = -1;

    public PayFailWhyAdapter(Context context, List<PayFailPromptBean> listData) {
        super(context, listData);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        if(this.checkIndex != checkIndex) {
            this.checkIndex = checkIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, PayFailPromptBean data, int position) {
        ItemPayFailWhyBinding binding = (ItemPayFailWhyBinding) viewHolder.viewBinding;
        binding.select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan);
        binding.text.setText(data.getValue());

        if(position == checkIndex){
            binding.select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan_s);
        }

        binding.getRoot().setOnClickListener(view -> {
            setCheckIndex(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPayFailWhyBinding inflate = ItemPayFailWhyBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(inflate);
    }
}

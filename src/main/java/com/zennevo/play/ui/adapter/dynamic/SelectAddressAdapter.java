package com.zennevo.play.ui.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.SearchLocationInfo;
import com.zennevo.play.databinding.ItemSelectAddress2Binding;

import java.util.List;

public class SelectAddressAdapter extends RecyclerBaseAdapter<SearchLocationInfo> {

    private String address;

    public SelectAddressAdapter(Context context, List<SearchLocationInfo> strings, String address) {
        super(context, strings);
        this.address = address;
    }


    @Override
    protected void bindDataForView(ViewHolder holder, SearchLocationInfo s, int position) {
        // A null entry is the "don't show address" row and is selected when no address was given;
        // any other entry shows getAddress() and is selected when its getPoi() equals the address.
        ItemSelectAddress2Binding viewBinding = (ItemSelectAddress2Binding) holder.viewBinding;
        // Both colors share the same RGB value: color2 has zero alpha, so it is fully transparent,
        // while color3 has alpha 0x1A and gives a faint highlight behind the selected row.
        int color2 = 0x00E9BF87;
        int color3 = 0x1AE9BF87;
        if (s == null) {
            viewBinding.name.setText(R.string.no_show_address);
            viewBinding.address.setVisibility(View.GONE);
            boolean select = TextUtils.isEmpty(address);
            viewBinding.sel.setSelected(select);
            viewBinding.sel.setVisibility(select ? View.VISIBLE : View.GONE);
            viewBinding.getRoot().setBackgroundColor(select ? color3 : color2);
        } else {
            viewBinding.name.setText(s.getAddress());
            viewBinding.address.setVisibility(View.GONE);
            boolean select = false;
            // The stored address is set only in the constructor, so the highlighted row always
            // reflects the value passed in at construction.
            if (!TextUtils.isEmpty(address)) {
                if (address.equals(s.getPoi())) {
                    select = true;
                }
            }
            viewBinding.sel.setSelected(select);
            viewBinding.sel.setVisibility(select ? View.VISIBLE : View.GONE);
            viewBinding.getRoot().setBackgroundColor(select ? color3 : color2);
        }

        viewBinding.getRoot().setOnClickListener(v -> {
            if (onRecyclerItemListener != null) {
                // Tapping the row that is already selected does nothing; only other rows report a
                // click through the inherited listener.
                if (!viewBinding.sel.isSelected()) {
                    onRecyclerItemListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectAddress2Binding viewBinding = ItemSelectAddress2Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }
}

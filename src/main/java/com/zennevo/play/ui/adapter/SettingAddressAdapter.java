/*
 * A single-choice address list that tracks the selection by AddressBean id rather than by
 * position. A tap stores the id and its text, then redraws all rows so only the matching row shows
 * its marker. After that it tells the listener which position was tapped.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.AddressBean;

import java.util.List;

/**
 * 选择地址
 */
public class SettingAddressAdapter extends RecyclerBaseAdapter<AddressBean> {
    /**
     * -1 means no selection; a row shows its marker only when its id equals this value.
     */
    private int selectAddressId = -1;
    private OnSettingAddressListener onSettingAddressListener;
    private String selectAddress = "";

    public SettingAddressAdapter(Context context, List<AddressBean> data) {
        super(context, data);
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    /**
     * This does not redraw, so call it before the list is bound or refresh afterwards. It also
     * leaves selectAddress unchanged.
     */
    public void setSelectAddressId(int selectAddressId) {
        this.selectAddressId = selectAddressId;

    }

    public void setOnSettingAddressListener(OnSettingAddressListener onSettingAddressListener) {
        this.onSettingAddressListener = onSettingAddressListener;
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, AddressBean item, int position) {
        AppCompatTextView address = viewHolder.getView(R.id.i_sa_address);
        AppCompatTextView select = viewHolder.getView(R.id.i_sa_select);
        String text = item.getValue();
        int id = item.getId();
        address.setText(text);
        select.setVisibility(selectAddressId == id ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(v -> {
            selectAddressId = id;
            selectAddress = text;
            // The redraw and field updates happen before the callback, so the listener already
            // sees the new selectAddress.
            notifyDataSetChanged();
            if (onSettingAddressListener != null) {
                onSettingAddressListener.onSettingAddress(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getView(R.layout.item_select_address, viewGroup);
        return new ViewHolder(view);
    }

    public interface OnSettingAddressListener {
        void onSettingAddress(int position);
    }

}

/*
 * Lists address entries and lets entries from the third row on be deleted, keeping them in step
 * with a JSON array stored in SP under "ipAndPorts". Rows 0 and 1 get no close button, and row
 * position n maps to index n - 2 in the stored array, so the adapter's list must start with two
 * fixed entries followed by the stored ones in the same order. Tapping a row forwards it to the
 * registered listener, if there is one.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.dp.SP;

import java.util.List;

public class IpDomeAdapter extends RecyclerBaseAdapter<String> {
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public IpDomeAdapter(Context context, List<String> listData) {
        super(context, listData);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String data, int position) {
        TextView title = viewHolder.getView(R.id.i_id_title);
        ImageView iClose = viewHolder.getView(R.id.i_id_close);

        if(position < 2)iClose.setVisibility(View.GONE);
        else iClose.setVisibility(View.VISIBLE);

        title.setText(data);
        viewHolder.itemView.setOnClickListener(v -> {
            // The listener gets a null parent view and an id of 0; only the row view and position
            // carry information.
            if(onItemClickListener!=null)onItemClickListener.onItemClick(null, viewHolder.itemView, position, 0);
        });
        iClose.setOnClickListener(v -> { //点击事件
            JSONArray ipAndPorts = JSON.parseArray(SP.getString(getContext(), "ipAndPorts", "[]"));
            ipAndPorts.remove(position-2);
            SP.putString(getContext(), "ipAndPorts", ipAndPorts.toString());
            removeItem(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_ip_dome, parent);
        return new ViewHolder(view);
    }
}

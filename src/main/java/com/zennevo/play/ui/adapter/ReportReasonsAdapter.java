/*
 * Shows report reasons as a single-choice list, where checkIndex marks the chosen row and -1 means
 * none. Nothing here handles taps: the caller decides the choice and passes it to setCheckIndex,
 * which redraws every row.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;

import java.util.List;

public class ReportReasonsAdapter extends RecyclerBaseAdapter<String> {
    private int checkIndex = -1;

    public ReportReasonsAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        // A full refresh is needed because both the previously checked row and the new one change.
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String item, int position) {
        AppCompatImageView img = viewHolder.getView(R.id.i_rr_select);
        AppCompatTextView content = viewHolder.getView(R.id.i_rr_text);
        // The unchecked icon is set first because views are recycled; without this, a reused row
        // that had been checked would keep the checked icon.
        img.setBackgroundResource(R.drawable.ic_liaotian_gouxuan);
        content.setText(item);
        if (position == checkIndex)
            img.setBackgroundResource(R.drawable.ic_liaotian_gouxuan_s);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getView(R.layout.item_report_reasons, viewGroup);
        return new ViewHolder(view);
    }
}

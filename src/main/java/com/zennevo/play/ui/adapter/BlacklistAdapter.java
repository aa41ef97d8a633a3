/*
 * Shows each blacklisted user as a swipeable row with a round avatar and name, reusing the private
 * photo management item layout with its time label hidden. Tapping the row's delete action closes
 * the swipe menu and asks SealManager to take the user off the blacklist, passing a callback that
 * calls removeItem for this row. Tapping anywhere else on the row only closes the swipe menu.
 */
package com.zennevo.play.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.BlacklistBean;
import com.zennevo.play.commot.developers.rong.SealManager;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.widget.SwipeMenuLayout;

import java.util.List;

public class BlacklistAdapter extends RecyclerBaseAdapter<BlacklistBean> {
    public BlacklistAdapter(Context context, List<BlacklistBean> listData) {
        super(context, listData);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, BlacklistBean data, int position) {
        AppCompatImageView userHead = viewHolder.getView(R.id.i_ppm_head);
        AppCompatTextView userName = viewHolder.getView(R.id.i_ppm_name);
        AppCompatTextView userTime = viewHolder.getView(R.id.i_ppm_time);
        AppCompatTextView delete = viewHolder.getView(R.id.i_ppm_delete);
        // The item layout's root view must be a SwipeMenuLayout, or this cast throws when the row
        // is bound.
        SwipeMenuLayout layout = (SwipeMenuLayout) viewHolder.itemView;

        GlideUtil.loadCircle(getContext(), data.getHeadPortrait(), R.dimen.dp50, userHead);
        userName.setText(data.getName());
        userTime.setVisibility(View.GONE);

        delete.setOnClickListener(v -> {
            layout.quickClose();
            // The adapter's context must be an Activity, since it is cast before SealManager is
            // called.
            SealManager.removeBlack((Activity) getContext(),data.getUserId(), ()->removeItem(position));
        });
        viewHolder.itemView.setOnClickListener(v -> layout.quickClose());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_private_photo_management, parent);
        return new ViewHolder(view);
    }
}

/*
 * Lists users who have been granted private-photo access; each row is a swipe layout whose hidden
 * action revokes that access. Tapping the action closes the menu and posts a status change to the
 * server. The row is removed only after the request succeeds, and a failed request leaves it in
 * place. Tapping the row body just closes any open swipe menu.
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
import com.zennevo.play.commot.bean.PrivatePhotoManagerBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.widget.SwipeMenuLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class PrivatePhotoManagerAdapter extends RecyclerBaseAdapter<PrivatePhotoManagerBean> {
    public PrivatePhotoManagerAdapter(Context context, List<PrivatePhotoManagerBean> data) {
        super(context, data);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, PrivatePhotoManagerBean item, int position) {
        AppCompatImageView headPortrait = viewHolder.getView(R.id.i_ppm_head);
        AppCompatTextView name = viewHolder.getView(R.id.i_ppm_name);
        AppCompatTextView time = viewHolder.getView(R.id.i_ppm_time);
        AppCompatTextView delete = viewHolder.getView(R.id.i_ppm_delete);
        // The item root in item_private_photo_management must be a SwipeMenuLayout, or this cast
        // throws.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) viewHolder.itemView;
        GlideUtil.loadCircle(getContext(), item.getHeadPortrait(), R.dimen.dp50, headPortrait);
        name.setText(item.getName());
        // The timestamp arrives as a string, and Long.valueOf throws NumberFormatException if it
        // is not a whole number.
        time.setText(getContext().getString(R.string.Authorization_time) + TimeUtils.longToYMDHM(Long.valueOf(item.getUpdateTimestamp())));
        delete.setText(R.string.Reclaim_authority);
        delete.setOnClickListener(v -> {
            swipeMenuLayout.quickClose();
            // The row's user id is what is sent as applyId. The index is the position captured
            // when this row was last bound.
            checkApplyStatus(item.getUserId(), position);
        });
        viewHolder.itemView.setOnClickListener(v -> {
            swipeMenuLayout.quickClose();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getView(R.layout.item_private_photo_management, viewGroup);
        return new ViewHolder(view);
    }

    /**
     * 将用户请求状态设为 2（收回权限），成功后移除该项
     *
     * @param applyId 请求 id
     */
    private void checkApplyStatus(String applyId, int index) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("applyId", applyId);
        map.put("applyStatus", 2);
        OkHttpUtils.postJson(true, "user/seeApply", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only the success path acts; onFailure is empty, so the row stays and nothing is
                // shown.
                removeItem(index);
            }

            @Override
            public void onFailure(int code, String ErrorText) {
            }
        });
    }
}

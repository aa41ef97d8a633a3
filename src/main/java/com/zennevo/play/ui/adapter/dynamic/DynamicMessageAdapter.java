/*
 * Binds notices about the user's posts: who acted, a relative time, whether the action was a like
 * or a comment, and a thumbnail of the post's first picture. Tapping the avatar logs an analytics
 * event and opens that user's profile. Every row uses one item layout, created in
 * onCreateViewHolder.
 */
package com.zennevo.play.ui.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.DynamicMessageBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ItemDynamicMessageBinding;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.List;

/**
 * 动态消息列表
 */
public class DynamicMessageAdapter extends RecyclerBaseAdapter<DynamicMessageBean> {

    public DynamicMessageAdapter(Context context, List<DynamicMessageBean> list) {
        super(context, list);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, DynamicMessageBean dataBean, int position) {
        ItemDynamicMessageBinding viewBinding = (ItemDynamicMessageBinding) viewHolder.viewBinding;
        GlideUtil.loadCircle(getContext(), dataBean.getHeadPortrait(),
                R.dimen.dp34, viewBinding.head);
        viewBinding.name.setText(dataBean.getName());
        viewBinding.content.setText(dataBean.getContent());
        viewBinding.time.setText(TimeUtils.formatSomeAgo(getContext(), dataBean.getCreateTimeStamp()));
        // A typing of 0 is shown as a like, and any other value is shown as a comment.
        viewBinding.type.setText((dataBean.getTyping() == 0 ? "赞了你" : "评论了你"));
        List<String> imgList = dataBean.getPictureUrl();
        // Only the first picture is shown. With no pictures, INVISIBLE rather than GONE keeps the
        // thumbnail's space in the layout.
        if (!CollectionUtils.isEmpty(imgList)) {
            viewBinding.img.setVisibility(View.VISIBLE);
            GlideUtil.loadRound(getContext(), imgList.get(0), R.dimen.dp75, viewBinding.img);
        } else {
            viewBinding.img.setVisibility(View.INVISIBLE);
        }
        viewBinding.head.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                // This is the same profile jump and analytics event as an avatar tap in the post
                // feed.
                MobClickAgentUtils.onEvent("BJ9_6", "动态跳转个人主页");
                PersonalActivity.startThis(getContext(), dataBean.getUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDynamicMessageBinding viewBinding = ItemDynamicMessageBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

}

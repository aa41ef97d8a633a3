/*
 * Lays out user cards in a two-column grid: each card gets a square, rounded avatar sized to half
 * the screen width after margins, VIP and certification badges, name, country and a line of age,
 * height and weight. A tap logs an analytics event chosen by listType and then opens
 * PersonalActivity for that user. The size fields are computed once, when the adapter is created.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.GoodBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ItemGoodBinding;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.List;

public class GoodAdapter extends RecyclerBaseAdapter<GoodBean.RowsBean> {

    private int listType;
    /**
     * These initializers run after the superclass constructor returns and before the constructor
     * body, which is what lets them call getContext().
     */
    private int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dp15);
    private int radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp7);
    private int padding2 = padding / 2;
    /**
     * Three paddings span a row (left edge, between columns, right edge), and each image gets half
     * of what remains. Example: a 1080 px screen with a 45 px padding gives (1080 - 135) / 2 = 472
     * px, using integer division.
     */
    private int imgW = (UIUtil.getScreenWidth(getContext()) - padding * 3) / 2;

    public void setListType(int listType) {
        this.listType = listType;
    }


    public GoodAdapter(Context context, List<GoodBean.RowsBean> listData) {
        super(context, listData);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, GoodBean.RowsBean bean, int position) {
        ItemGoodBinding b = (ItemGoodBinding) viewHolder.viewBinding;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) b.userHead.getLayoutParams();
        params.width = imgW;
        params.height = imgW;
        // Only the first row, positions 0 and 1, gets a top margin. Even positions form the left
        // column, with a full padding on the outer left and half on the inner side; odd positions
        // mirror that, so the two inner halves add up to one padding between the columns.
        params.topMargin = position == 0 || position == 1 ? padding : 0;
        params.leftMargin = position % 2 == 0 ? padding : padding2;
        params.rightMargin = position % 2 == 0 ? padding2 : padding;
        b.userHead.setLayoutParams(params);

        GlideUtil.loadRound(getContext(), bean.getHeadPortrait(), imgW, b.userHead, radius);
        boolean isVip = bean.getIsVip() == 1;
        b.vip.setVisibility(isVip ? View.VISIBLE : View.GONE);

        boolean renZheng = bean.getIsApprove() == 1;
        b.certification.setVisibility(renZheng ? View.VISIBLE : View.GONE);

        b.userName.setText(bean.getName());
        b.address.setText(bean.getCountry());
        StringBuilder otherBuilder = new StringBuilder();
        // A zero age, height or weight is left out, so a user with only a height of 170 shows
        // "170cm " with a trailing space.
        if (bean.getAge() != 0) {
            otherBuilder.append(bean.getAge());
            otherBuilder.append(getContext().getString(R.string.old));
            otherBuilder.append(' ');
        }
        if (bean.getHeight() != 0) {
            otherBuilder.append(bean.getHeight());
            otherBuilder.append("cm");
            otherBuilder.append(' ');
        }
        if (bean.getWeight() != 0) {
            otherBuilder.append(bean.getWeight());
            otherBuilder.append("kg");
        }
        b.bottomTv.setText(otherBuilder.toString());
        viewHolder.itemView.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Any listType other than 1 to 4, including the default 0, logs no event but still
                // opens the profile.
                switch (listType) {
                    case 1:
                        MobClickAgentUtils.onEvent("BJ9_2", "\u7cbe\u9009\u8df3\u8f6c\u4e2a\u4eba\u4e3b\u9875");
                        break;
                    case 2:
                        MobClickAgentUtils.onEvent("BJ9_3", "\u65b0\u4eba\u8df3\u8f6c\u4e2a\u4eba\u4e3b\u9875");
                        break;
                    case 3:
                        MobClickAgentUtils.onEvent("BJ9_4", "\u6d3b\u8dc3\u8df3\u8f6c\u4e2a\u4eba\u4e3b\u9875");
                        break;
                    case 4:
                        MobClickAgentUtils.onEvent("BJ9_5", "VIP\u4e13\u533a\u8df3\u8f6c\u4e2a\u4eba\u4e3b\u9875");
                        break;
                }
                PersonalActivity.startThis(getContext(), bean.getUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGoodBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }
}

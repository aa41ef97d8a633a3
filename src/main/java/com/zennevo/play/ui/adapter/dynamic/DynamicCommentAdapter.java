/*
 * Renders each comment of a post as one line of styled text, with the names colored and the
 * content plain. It fills in HeaderAndFooterWrapper through bindDataForView and
 * bindCreateViewHolder, using the list given to the constructor.
 */
package com.zennevo.play.ui.adapter.dynamic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennevo.play.base.adapter.HeaderAndFooterWrapper;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.DynamicCommentBean;
import com.zennevo.play.databinding.ItemDynamicCommentBinding;

import java.util.List;

/**
 * 评论列表adapter
 */

public class DynamicCommentAdapter extends HeaderAndFooterWrapper<DynamicCommentBean> {

    public DynamicCommentAdapter(Context context, List<DynamicCommentBean> list) {
        super(context, list);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, DynamicCommentBean dataBean, int position) {
        ItemDynamicCommentBinding viewBinding = (ItemDynamicCommentBinding) viewHolder.viewBinding;
        String comUserName = dataBean.getComUserName();
        // Null names become empty strings, so the span offsets below, which are taken from their
        // lengths, stay within the text.
        comUserName = comUserName == null ? "" : comUserName;
        String replyUserName = dataBean.getFromUserName();
        replyUserName = replyUserName == null ? "" : replyUserName;
        String content = dataBean.getContent();
        SpannableString spannableString;
        // A non-zero parent id marks a reply, shown as "author回复target:content"; a top-level
        // comment is shown as "author:content".
        boolean isReply = dataBean.getParentid() != 0;
        if (!isReply) {
            spannableString = new SpannableString(comUserName + ":" + content);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(0xFF556A93);
            spannableString.setSpan(graySpan, 0, comUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(comUserName + "回复" + replyUserName + ":" + content);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(0xFF556A93);
            spannableString.setSpan(graySpan, 0, comUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A second span object is needed because setting the same span again would only move
            // it. For author "Ann", target "Bo" and content "hi" the text is "Ann回复Bo:hi", and the
            // spans cover 0 to 3 and 5 to 7.
            graySpan = new ForegroundColorSpan(0xFF556A93);
            comUserName = comUserName + "回复";
            spannableString.setSpan(graySpan, comUserName.length(), comUserName.length() + replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewBinding.content.setText(spannableString);
    }

    @Override
    protected ViewHolder bindCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDynamicCommentBinding viewBinding = ItemDynamicCommentBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }
}

package com.zennevo.play.ui.listener.adapter;

import com.zennevo.play.commot.bean.DynamicCommentBean;

public interface OnDynamicComment {

    /**
     * Both callbacks take distance before position, so keep that argument order when calling.
     */
    void onComment(int distance,int position, DynamicCommentBean data);

    void onDelete(int distance,int position);
}

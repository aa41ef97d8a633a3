package com.zennevo.play.ui.listener.adapter;

import com.zennevo.play.commot.bean.DynamicCommentBean;

public interface OnDynamicComment {

    /**
     * Both callbacks take the post's position before the comment's, so keep that argument order
     * when calling.
     */
    void onComment(int dynamicPos,int commentPos, DynamicCommentBean data);

    void onDelete(int dynamicPos,int commentPos);
}

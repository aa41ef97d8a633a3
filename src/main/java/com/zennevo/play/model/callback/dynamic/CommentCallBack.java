/*
 * Receives a posted comment with its post and comment list indexes, or a bare failure.
 */
package com.zennevo.play.model.callback.dynamic;

import com.zennevo.play.commot.bean.DynamicCommentBean;

public interface CommentCallBack {
    void onComment(int dynamicIndex, int commentIndex, DynamicCommentBean result);
    void onCommentFail();
}

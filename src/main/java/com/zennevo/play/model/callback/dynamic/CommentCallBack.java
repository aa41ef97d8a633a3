package com.zennevo.play.model.callback.dynamic;

import com.zennevo.play.commot.bean.DynamicCommentBean;

public interface CommentCallBack {
    /**
     * g_s and g_t arrive as ints, though comment() takes them as Strings.
     */
    void onComment(int g_s, int g_t, DynamicCommentBean result);
    void onCommentFail();
}

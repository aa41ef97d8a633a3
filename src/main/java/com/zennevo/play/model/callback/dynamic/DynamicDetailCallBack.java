/*
 * Delivers one post's detail bean, or signals failure without any details.
 */
package com.zennevo.play.model.callback.dynamic;

import com.zennevo.play.commot.bean.DynamicDetailBean;

public interface DynamicDetailCallBack {
    void getDynamicDetail(DynamicDetailBean result);

    void getDynamicDetailFail();
}

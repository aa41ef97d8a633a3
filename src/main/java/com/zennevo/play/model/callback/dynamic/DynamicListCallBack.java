/*
 * Delivers a page of posts with an unread count and a more-pages flag. Failure passes only the
 * page number.
 */
package com.zennevo.play.model.callback.dynamic;

import com.zennevo.play.commot.bean.DynamicBean;

import java.util.List;

public interface DynamicListCallBack {
    void getDynamicList(List<DynamicBean> list, int unReadNum, int page, boolean hasMore);

    void getDynamicListFail(int page);
}

/*
 * Delivers a page of post messages with a refresh flag. Failure passes only the requested page
 * number.
 */
package com.zennevo.play.model.callback.dynamic;

import com.zennevo.play.commot.bean.DynamicMessageBean;

import java.util.List;

public interface DynamicMessageCallBack {
    void getDynamicMessage(List<DynamicMessageBean> result, int page, boolean isRefresh);

    void getDynamicMessageFail(int page);
}

/*
 * Delivers the bean for a target user, or a failure signal with no data.
 */
package com.zennevo.play.model.callback.user;

import com.zennevo.play.commot.bean.HideAndNumberBean;

public interface HideAndNumberCallBack {
    void getHideAndNumber(HideAndNumberBean result);
    void getHideAndNumberFail();
}

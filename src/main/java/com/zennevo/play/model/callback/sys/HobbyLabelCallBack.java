/*
 * Delivers the hobby label list and has no failure method.
 */
package com.zennevo.play.model.callback.sys;

import com.zennevo.play.commot.bean.HobbyLabelBean;

import java.util.List;

public interface HobbyLabelCallBack {
    void onHobbyList(List<HobbyLabelBean> result);
}

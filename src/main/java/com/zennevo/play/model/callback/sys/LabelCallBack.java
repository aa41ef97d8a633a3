/*
 * Delivers labels tagged with the requested type. Failure passes only an int code.
 */
package com.zennevo.play.model.callback.sys;

import com.zennevo.play.commot.bean.LabelBean;

import java.util.List;

public interface LabelCallBack {
    void onTabListSuc(int type, List<LabelBean> result);
    void onTabListFail(int code);
}

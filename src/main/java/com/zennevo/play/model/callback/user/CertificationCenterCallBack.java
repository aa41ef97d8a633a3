/*
 * Delivers the certification center entries as a list and has no failure method.
 */
package com.zennevo.play.model.callback.user;

import com.zennevo.play.commot.bean.CertificationCenterBean;

import java.util.List;

public interface CertificationCenterCallBack {
    void getCertificationCenter(List<CertificationCenterBean> result);
}

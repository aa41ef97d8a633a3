/*
 * Delivers the list of payment-failure prompts and has no failure method.
 */
package com.zennevo.play.model.callback.sys;

import com.zennevo.play.commot.bean.PayFailPromptBean;

import java.util.List;

public interface PayFailPromptCallBack {
    void getPayFailPrompt(List<PayFailPromptBean> result);
}

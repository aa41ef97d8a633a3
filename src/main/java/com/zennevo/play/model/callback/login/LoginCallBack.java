/*
 * Receives the login bean on success. Failure carries a flag, an int errMsg code and string
 * parameters.
 */
package com.zennevo.play.model.callback.login;

import com.zennevo.play.commot.bean.LoginBean;

public interface LoginCallBack {
    void onLoginSuc(LoginBean result);
    void onLoginFail(boolean success,int errMsg, String[] params);
}

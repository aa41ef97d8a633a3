/*
 * Declares sign-in, registration and email password change. Login and register both report through
 * LoginCallBack, and the password change reports a single success flag.
 */
package com.zennevo.play.model;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.model.callback.login.ChangePasswordCallBack;
import com.zennevo.play.model.callback.login.LoginCallBack;

public interface LoginModel {
    void login(int type, String[] data, LoginCallBack callBack);
    void register(JSONObject userInfo, JSONObject loginInfo, LoginCallBack callBack);
    void changeEmailPassword(String email, String password, ChangePasswordCallBack callBack);
}

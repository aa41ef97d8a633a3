/*
 * Handles account sign-up, sign-in and email password changes by posting JSON through OkHttpUtils.
 * After a successful register or login, the response becomes a LoginBean and its user id goes to
 * MobclickAgent's profile sign-in. SugarConst.saveUserInfo then stores the bean before the
 * caller's callback runs, so the callback sees the saved session. Failures are reported to the
 * callback, and login also treats error code 400 apart from other errors.
 */
package com.zennevo.play.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.model.LoginModel;
import com.zennevo.play.model.callback.login.ChangePasswordCallBack;
import com.zennevo.play.model.callback.login.LoginCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void register(JSONObject user, JSONObject userPrivate, final LoginCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // user and userPrivate are nested as JSON objects inside the request body, not flattened
        // into it.
        params.put("user", user);
        params.put("userPrivate", userPrivate);

        OkHttpUtils.postJson(true, "v13/user/register", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                MobclickAgent.onProfileSignIn(SugarConst.UM_loginProvider, loginBean.getUserId());
                SugarConst.saveUserInfo(loginBean);
                if (callBack != null)
                    callBack.onLoginSuc(loginBean);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                // Register failures report false, a type of -1 and null params, since there is no
                // login type or argument array to hand back.
                if (callBack != null)
                    callBack.onLoginFail(false, -1, null);
            }
        });
    }

    @Override
    public void login(final int loginType, final String[] params, final LoginCallBack callBack) {
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<>();
        // params is read by position, and the length it needs depends on loginType. Type 2 needs
        // area number, phone and verification code (three entries), type 3 needs email and
        // password (two), and types 0 and 1 need one code. A shorter array throws
        // ArrayIndexOutOfBoundsException, and any other type sends only the type field.
        if (loginType == 2) {
            requestParams.put("areaNumber", params[0]);
            requestParams.put("userPhone", params[1]);
            requestParams.put("verCode", params[2]);
        } else if (loginType == 3) {
            requestParams.put("loginEmail", params[0]);
            requestParams.put("emailPassWord", params[1]);
        } else if (loginType == 0 || loginType == 1) {
            requestParams.put("code", params[0]);
        }
        requestParams.put("type", loginType);

        OkHttpUtils.postJson("v12/user/login", requestParams, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                MobclickAgent.onProfileSignIn(SugarConst.UM_loginProvider, loginBean.getUserId());
                SugarConst.saveUserInfo(loginBean);
                if (callBack != null)
                    callBack.onLoginSuc(loginBean);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                // Error code 400 is passed to the callback as true and suppresses the toast; any
                // other code shows the server's message after the callback has run.
                boolean isAgreeCipher = errNO == 400;
                // loginType and the original params are handed back, telling the caller which
                // attempt failed and with what input.
                if (callBack != null)
                    callBack.onLoginFail(isAgreeCipher, loginType, params);
                if (!isAgreeCipher) {
                    ToastUtils.show(errMsg);
                }
            }
        });
    }

    @Override
    public void changeEmailPassword(String email, String password, final ChangePasswordCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userEmail", email);
        params.put("emailPassWord", password);
        // Only a boolean reaches the callback; the error code and message are not passed on.
        OkHttpUtils.postJson(true, "v12/user/changeEmailPassword", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null)
                    callBack.onChangePassword(true);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onChangePassword(false);
            }
        });
    }

}

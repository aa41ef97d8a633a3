/*
 * Implements user-side model calls: each method builds its request parameters, sends one request
 * through OkHttpUtils, and turns the reply into a bean, a list or a few parsed fields with
 * fastjson before calling a callback that is skipped when null. Several methods fall back to
 * SugarConst.USER_USERID when no user id is given, so that value must be set before asking for the
 * current user's data. selfApprove reads the stored language through SysSp to choose which
 * localized reason field to return. Failures arrive either through dedicated fail methods or as
 * null or -1 passed to the success method.
 */
package com.zennevo.play.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.CertificationCenterBean;
import com.zennevo.play.commot.bean.EditUserInfo;
import com.zennevo.play.commot.bean.EditUserPhoto;
import com.zennevo.play.commot.bean.HideAndNumberBean;
import com.zennevo.play.commot.bean.UserDetailsBean;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.help.FastJson;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.model.UserModel;
import com.zennevo.play.model.callback.user.CertificationCenterCallBack;
import com.zennevo.play.model.callback.user.EditUserInfoCallBack;
import com.zennevo.play.model.callback.user.EntryInformationCallBack;
import com.zennevo.play.model.callback.user.GetLookAuthCountCallBack;
import com.zennevo.play.model.callback.user.HideAndNumberCallBack;
import com.zennevo.play.model.callback.user.SaveVideoAuthCallBack;
import com.zennevo.play.model.callback.user.SelfApproveCallBack;
import com.zennevo.play.model.callback.user.UserInfoCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call is independent and keeps its state only in its own callback.
 */
public class UserModelImpl implements UserModel {


    /**
     * 获取用户详情
     *
     * @userId "" 获取自己
     */
    @Override
    public void getUserInfo(String userId, UserInfoCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // A null or empty userId asks for the current user's own details; longitude and latitude
        // are always sent here, even when zero.
        params.put("aimUserId", TextUtils.isEmpty(userId) ? SugarConst.USER_USERID : userId);
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        OkHttpUtils.get(true, "v12/user/getUserInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body maps onto one UserDetailsBean.
                UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                if (callBack != null) callBack.getUserInfo(userDetailsBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.getUserInfoFail();
            }
        });
    }


    /**
     * 获取编辑用户信息
     */
    @Override
    public void getEditUserInfo(EditUserInfoCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/getEditUserInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body maps onto one EditUserInfo bean.
                EditUserInfo editUserInfo = JSON.parseObject(response, EditUserInfo.class);
                if (callBack != null) callBack.getEditUserInfoSuc(editUserInfo);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.getEditUserInfoFail();
            }
        });
    }

    /**
     * 获取我的相册
     */
    @Override
    public void getMyAlbums(EditUserInfoCallBack callBack) {
        // Albums share EditUserInfoCallBack with getEditUserInfo, so a failure here is reported
        // through getEditUserInfoFail as well.
        OkHttpUtils.get(true, "v12/user/getMyAlbums", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                EditUserPhoto editUserPhoto = JSON.parseObject(response, EditUserPhoto.class);
                if (callBack != null) callBack.getEditUserPhotoSuc(editUserPhoto);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.getEditUserInfoFail();
            }
        });
    }


    /**
     * 获取认证中心列表
     */
    @Override
    public void certificationCenter(CertificationCenterCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/certificationCenter", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body is parsed as a JSON array of CertificationCenterBean.
                List<CertificationCenterBean> certificationCenterBeans = FastJson.toJsonArr(response, CertificationCenterBean.class);
                if (callBack != null) callBack.getCertificationCenter(certificationCenterBeans);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // null passed to the success method signals failure.
                if (callBack != null) callBack.getCertificationCenter(null);
            }
        });
    }

    /**
     * 认证中心提交
     *
     * @param type 认证类型
     */
    @Override
    public void selfApprove(int type, SelfApproveCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        OkHttpUtils.get(true, "v12/user/selfApprove", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                // The reason key follows the stored language: arr_language[1] picks reason_msg_zh,
                // arr_language[2] picks reason_msg_cht, and any other value picks reason_msg_en;
                // the initial value is overwritten in every branch.
                String reason_msg_key = "reason_msg_zh";
                String language = SysSp.readLanguage();
                if (language.equals(Constant.arr_language[1])) {
                    reason_msg_key = "reason_msg_zh";
                } else if (language.equals(Constant.arr_language[2])) {
                    reason_msg_key = "reason_msg_cht";
                } else {
                    reason_msg_key = "reason_msg_en";
                }
                String reason_msg = jsonObject.getString(reason_msg_key);
                if (callBack != null) callBack.getSelfApprove(type, reason_msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure still echoes type but passes null as the message.
                if (callBack != null) callBack.getSelfApprove(type, null);
            }
        });
    }

    /**
     * 认证资料提交
     *
     * @param type 1 学校/学历  2 城市/价格  3 品牌/价格  4 公司/职位
     */
    @Override
    public void entryInformation(int type, String s1, String s2, String images, EntryInformationCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("uploadPhotos", images);
        // type decides which parameter names s1 and s2 fill; types 2 and 3 both send s2 as price,
        // and any other type sends only type and uploadPhotos.
        switch (type) {
            case 1:
                params.put("university", s1);
                params.put("education", s2);
                break;
            case 2:
                params.put("city", s1);
                params.put("price", s2);
                break;
            case 3:
                params.put("brand", s1);
                params.put("price", s2);
                break;
            case 4:
                params.put("companyName", s1);
                params.put("position", s2);
                break;
        }

        // Only success or failure matters here; the response body is not read.
        OkHttpUtils.postJson(true, "v12/user/entryInformation", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) callBack.onUploadSuc();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.onUploadFail();
            }
        });
    }

    /**
     * 获取隐身状态和号码
     *
     * @targetUserId "" 获取自己
     */
    @Override
    public void hideAndNumber(String targetUserId, HideAndNumberCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // A null or empty targetUserId falls back to the current user's id, as in getUserInfo.
        if (TextUtils.isEmpty(targetUserId)) {
            params.put("targetUserId", SugarConst.USER_USERID);
        } else {
            params.put("targetUserId", targetUserId);
        }
        OkHttpUtils.get(true, "v12/user/hideAndNumber", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HideAndNumberBean hideAndNumberBean = JSON.parseObject(response, HideAndNumberBean.class);
                if (callBack != null) callBack.getHideAndNumber(hideAndNumberBean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.getHideAndNumberFail();
            }
        });
    }

    /**
     * 上传视频认证地址
     */
    @Override
    public void saveVideoAuthUrl(String url, SaveVideoAuthCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("videoUrl", url);
        // The caller learns only whether the URL was saved, through a single boolean.
        OkHttpUtils.postJson(true, "v14/user/saveVideoAuthUrl", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) callBack.onSaveVideoAuth(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.onSaveVideoAuth(false);
            }
        });
    }

    /**
     * 获取查看认证或社交次数
     */
    @Override
    public void getLookAuthCount(GetLookAuthCountCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/getAuthSocialCount", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                // Missing fields read as 0 through getIntValue; the callback takes
                // socialAccountNum first and surplusCertificationInfoNum second, the reverse of
                // the read order.
                int surplusCertificationInfoNum = jsonObject.getIntValue("surplusCertificationInfoNum");
                int socialAccountNum = jsonObject.getIntValue("socialAccountNum");
                if (callBack != null) callBack.getLookAuthCount(socialAccountNum,surplusCertificationInfoNum);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Both counts set to -1 mark failure, which callers can tell apart from a real
                // count of 0.
                if (callBack != null) callBack.getLookAuthCount(-1, -1);
            }
        });
    }

}

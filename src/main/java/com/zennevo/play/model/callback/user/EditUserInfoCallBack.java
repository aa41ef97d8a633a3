/*
 * Serves both profile and album requests. It has separate success methods for the editable info
 * and the photo data, which share one failure method.
 */
package com.zennevo.play.model.callback.user;

import com.zennevo.play.commot.bean.EditUserInfo;
import com.zennevo.play.commot.bean.EditUserPhoto;

public interface EditUserInfoCallBack {
    void getEditUserInfoSuc(EditUserInfo info);

    void getEditUserInfoFail();

    void getEditUserPhotoSuc(EditUserPhoto photo);
}

/*
 * Declares profile and verification operations: user details, the editable profile and albums,
 * approval, the certification center, submitting details and a video, and view counts. Each method
 * reports through its own callback from callback.user, except that getEditUserInfo and getMyAlbums
 * share EditUserInfoCallBack.
 */
package com.zennevo.play.model;

import com.zennevo.play.model.callback.user.CertificationCenterCallBack;
import com.zennevo.play.model.callback.user.EditUserInfoCallBack;
import com.zennevo.play.model.callback.user.EntryInformationCallBack;
import com.zennevo.play.model.callback.user.GetLookAuthCountCallBack;
import com.zennevo.play.model.callback.user.HideAndNumberCallBack;
import com.zennevo.play.model.callback.user.SaveVideoAuthCallBack;
import com.zennevo.play.model.callback.user.SelfApproveCallBack;
import com.zennevo.play.model.callback.user.UserInfoCallBack;

public interface UserModel {
    void getUserInfo(String userId, UserInfoCallBack callBack);

    void getEditUserInfo(EditUserInfoCallBack callBack);

    /**
     * Shares EditUserInfoCallBack with getEditUserInfo. That callback has a photo success method
     * alongside the info one, and both share a single failure method.
     */
    void getMyAlbums(EditUserInfoCallBack callBack);

    void selfApprove(int code, SelfApproveCallBack callBack);

    void hideAndNumber(String targetUserId, HideAndNumberCallBack callBack);

    void certificationCenter(CertificationCenterCallBack callBack);

    void entryInformation(int type, String name, String time, String number, EntryInformationCallBack callBack);

    void saveVideoAuthUrl(String url, SaveVideoAuthCallBack callBack);

    void getLookAuthCount(GetLookAuthCountCallBack callBack);
}

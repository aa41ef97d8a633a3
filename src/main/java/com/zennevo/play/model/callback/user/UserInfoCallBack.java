/*
 * Delivers a user's details bean, or a failure signal with no data.
 */
package com.zennevo.play.model.callback.user;

import com.zennevo.play.commot.bean.UserDetailsBean;

public interface UserInfoCallBack {
    void getUserInfo(UserDetailsBean result);
    void getUserInfoFail();
}

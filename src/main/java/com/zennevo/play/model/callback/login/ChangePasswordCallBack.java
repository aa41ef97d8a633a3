/*
 * Reports whether the email password change succeeded, as a single flag.
 */
package com.zennevo.play.model.callback.login;

public interface ChangePasswordCallBack {
    void onChangePassword(boolean success);
}

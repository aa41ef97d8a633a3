/*
 * Delivers an int code with a string of data. There is no separate failure method.
 */
package com.zennevo.play.model.callback.user;

public interface SelfApproveCallBack {
    void getSelfApprove(int code, String data);
}

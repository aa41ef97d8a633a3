/*
 * Delivers the token as a string, or a failure signal without detail.
 */
package com.zennevo.play.model.callback.sys;

public interface QiNiuTokenCallBack {
    void getQiNiuTokenSuc(String data);

    void getQiNiuTokenFail();
}

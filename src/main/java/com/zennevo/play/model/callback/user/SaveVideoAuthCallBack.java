/*
 * Reports whether saving the video URL succeeded, as a single flag.
 */
package com.zennevo.play.model.callback.user;

public interface SaveVideoAuthCallBack {
    void onSaveVideoAuth(boolean success);
}

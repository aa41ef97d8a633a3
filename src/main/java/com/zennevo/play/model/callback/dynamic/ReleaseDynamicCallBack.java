/*
 * Reports whether publishing succeeded, for both the image and the video publish calls.
 */
package com.zennevo.play.model.callback.dynamic;

public interface ReleaseDynamicCallBack {
    void onReleaseDynamic(boolean success);
}

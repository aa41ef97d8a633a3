/*
 * Tracks one upload: progress as a double percent, then success with result and index, or failure
 * with index.
 */
package com.zennevo.play.model.callback.sys;

public interface UploadFileCallBack {
    void onUploading(double percent);
    void onUploadLocalSuc(String result, int index);
    void onUploadLocalFail(int index);
}

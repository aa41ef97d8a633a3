/*
 * Tracks a multi-file upload: progress, then the list of results. It has no failure method.
 */
package com.zennevo.play.model.callback.sys;

import java.util.List;

public interface UploadFilesCallBack {
    void onUploading(double percent);
    void onUploadLocalList(List<String> list);
}

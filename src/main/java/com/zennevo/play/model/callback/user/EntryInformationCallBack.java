/*
 * Signals success or failure of an information submission, carrying no data either way.
 */
package com.zennevo.play.model.callback.user;

public interface EntryInformationCallBack {
    void onUploadSuc();
    void onUploadFail();
}

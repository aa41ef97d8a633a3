/*
 * Declares system services: file and image upload, upload tokens, label lists, nearby address
 * search, pricing info and payment-failure prompts. Most methods report through a callback from
 * the callback.sys package. uploadStartInfo, special and savePayFailPrompt take no callback, so
 * callers get no outcome from them.
 */
package com.zennevo.play.model;

import com.zennevo.play.model.callback.sys.GetAuthPriceInfoCallBack;
import com.zennevo.play.model.callback.sys.HobbyLabelCallBack;
import com.zennevo.play.model.callback.sys.LabelCallBack;
import com.zennevo.play.model.callback.sys.NearbyAddressCallBack;
import com.zennevo.play.model.callback.sys.PayFailPromptCallBack;
import com.zennevo.play.model.callback.sys.QiNiuTokenCallBack;
import com.zennevo.play.model.callback.sys.UploadFileCallBack;
import com.zennevo.play.model.callback.sys.UploadFilesCallBack;

import java.util.List;

public interface SysModel {
    void uploadStartInfo();

    /**
     * UploadFileCallBack's success and failure methods each take an int index, which corresponds
     * to the position passed here.
     */
    void uploadFile(String path, int position, UploadFileCallBack callBack);

    /**
     * Overloaded on String and byte[], so a bare null first argument is ambiguous and will not
     * compile without a cast.
     */
    void uploadFile(byte[] data, int position, UploadFileCallBack callBack);

    void getQiNiuToken(QiNiuTokenCallBack callBack);

    void special();

    void getLabelList(int type, LabelCallBack callBack);

    void uploadLocalImg(String path, String token, boolean isOpener, UploadFileCallBack callBack);

    /**
     * The list overload reports through UploadFilesCallBack, which receives one list of results
     * instead of a per-file index.
     */
    void uploadLocalImg(List<String> path, UploadFilesCallBack callBack);

    void getHobbyLabelList(HobbyLabelCallBack callBack);

    /**
     * lat and lng are passed as strings, and page also reaches both NearbyAddressCallBack methods.
     */
    void searchNearbyAddress(String lat, String lng, int page, NearbyAddressCallBack callBack);

    void getAuthPriceInfo(GetAuthPriceInfoCallBack callBack);

    void payFailPrompt(PayFailPromptCallBack callBack);

    void savePayFailPrompt(String reasons, String reportKeyId, int type, String logInfo, String errorCode);
}

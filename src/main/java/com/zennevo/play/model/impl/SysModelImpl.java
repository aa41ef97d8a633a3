/*
 * Implements the system-side model operations by sending HTTP requests through OkHttpUtils or file
 * uploads through the Qiniu upload manager, parsing replies with fastjson, and handing results to
 * a caller-supplied callback that is skipped whenever it is null. Upload methods that are not
 * given a token first call getQiNiuToken and start the upload only inside its success callback.
 * The list upload fetches one token and reuses the token-taking single-image upload once per path,
 * merging the per-file results and progress. uploadStartInfo and savePayFailPrompt send data and
 * ignore the reply, and special writes its outcome into SugarConst.isCanChat instead of calling
 * back.
 */
package com.zennevo.play.model.impl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.HobbyLabelBean;
import com.zennevo.play.commot.bean.LabelBean;
import com.zennevo.play.commot.bean.PayFailPromptBean;
import com.zennevo.play.commot.bean.SearchLocationInfo;
import com.zennevo.play.commot.help.FastJson;
import com.zennevo.play.commot.help.QiNiuHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.PhoneUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.GetAuthPriceInfoCallBack;
import com.zennevo.play.model.callback.sys.HobbyLabelCallBack;
import com.zennevo.play.model.callback.sys.LabelCallBack;
import com.zennevo.play.model.callback.sys.NearbyAddressCallBack;
import com.zennevo.play.model.callback.sys.PayFailPromptCallBack;
import com.zennevo.play.model.callback.sys.QiNiuTokenCallBack;
import com.zennevo.play.model.callback.sys.UploadFileCallBack;
import com.zennevo.play.model.callback.sys.UploadFilesCallBack;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so all per-call state lives in the anonymous callbacks and in SugarConst.
 */
public class SysModelImpl implements SysModel {

    /**
     * 获取标签列表
     *
     * @param type 0 交友目的标签列表，其他 期望获得标签列表
     */
    @Override
    public void getLabelList(int type, LabelCallBack callBack) {
        // The type value is passed back unchanged in both success and failure, so a single
        // callback can tell which of the two lists a reply belongs to.
        OkHttpUtils.get(true, type == 0 ? "v10/user/choiceFriendAimList" : "v12/user/getHopeGetList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body is parsed as a JSON array of LabelBean.
                List<LabelBean> label = FastJson.toJsonArr(response, LabelBean.class);
                if (callBack != null) callBack.onTabListSuc(type, label);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only the type reaches the caller; errorCode and msg are dropped here.
                if (callBack != null) callBack.onTabListFail(type);
            }
        });
    }

    /**
     * 获取爱好标签列表
     */
    @Override
    public void getHobbyLabelList(HobbyLabelCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/getHobbieAimList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<HobbyLabelBean> label = FastJson.toJsonArr(response, HobbyLabelBean.class);
                // The whole response body is parsed as a JSON array of HobbyLabelBean before being
                // handed over.
                if (callBack != null) callBack.onHobbyList(label);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure goes through the same onHobbyList method as success, with null as the
                // list, so callers must treat null as the failure signal.
                if (callBack != null) callBack.onHobbyList(null);
            }
        });
    }

    /***
     * 上传本地图片   带进度回调
     * @param isOpener  回调中的类型：true 为 0，false 为 1
     */
    @Override
    public void uploadLocalImg(final String path, String token, final boolean isOpener, final UploadFileCallBack callback) {
        // The caller must already hold a token, because this variant does not fetch one; isOpener
        // chooses the stored key through SugarConst.getPhotoName as well as the reported position.
        QiNiuHelp.getUploadManager().put(path, SugarConst.getPhotoName(isOpener), token, (key, info, res) -> {
            if (info.isOK()) {
                // The public URL is built from a fixed resource host prefix plus the key returned
                // by the finished upload.
                String url = "http://resource.cdn-host.example/" + key;
                if (callback != null)
                    callback.onUploadLocalSuc(url, isOpener ? 0 : 1);
            } else {
                // A failed upload is shown to the user as a toast and logged with the local path
                // before the callback hears of it.
                ToastUtils.show(info.error);
                Logger.e("上传图片失败：" + info.error + "  " + path);
                if (callback != null)
                    callback.onUploadLocalFail(isOpener ? 0 : 1);
            }
        }, new UploadOptions(null, null, false, (String key, double percent) -> {
            // Progress from the upload manager is forwarded unchanged; the last UploadOptions
            // argument is a cancellation check that always returns false, so nothing here ever
            // cancels the upload.
            if (callback != null)
                callback.onUploading(percent);
        }, () -> false));
    }

    /**
     * 上传本地文件
     */
    @Override
    public void uploadFile(String path, final int position, UploadFileCallBack callback) {
        // A null or empty path fails at once with the given position and no token is requested.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) callback.onUploadLocalFail(position);
            return;
        }

        // put cannot run without a token, so the whole upload is nested inside the token success
        // callback.
        getQiNiuToken(new QiNiuTokenCallBack() {
            @Override
            public void getQiNiuTokenSuc(String token) {
                // position is used twice: to build the stored key via SugarConst.getPhotoName and
                // as the index echoed back to every callback method.
                QiNiuHelp.getUploadManager().put(path, SugarConst.getPhotoName(position), token, (key, info, res) -> {
                    if (info.isOK()) {
                        String url = "http://resource.cdn-host.example/" + key;
                        if (callback != null)
                            callback.onUploadLocalSuc(url, position);
                    } else {
                        ToastUtils.show(info.error);
                        Logger.e("上传图片失败：" + info.error + "  " + path);
                        if (callback != null)
                            callback.onUploadLocalFail(position);
                    }
                }, new UploadOptions(null, null, false, (String key, double percent) -> {
                    if (callback != null)
                        callback.onUploading(percent);
                }, () -> false));
            }

            @Override
            public void getQiNiuTokenFail() {
                // A token failure is reported exactly like an upload failure, so callers handle
                // one failure path.
                if (callback != null) callback.onUploadLocalFail(position);
            }
        });
    }

    /**
     * 上传字节数据
     */
    @Override
    public void uploadFile(byte[] data, final int position, UploadFileCallBack callback) {
        // Only null is rejected up front; otherwise this mirrors the path variant but uploads the
        // in-memory bytes.
        if (data == null) {
            if (callback != null) callback.onUploadLocalFail(position);
            return;
        }

        getQiNiuToken(new QiNiuTokenCallBack() {
            @Override
            public void getQiNiuTokenSuc(String token) {
                // The bytes go to the same put call and key naming as the file variant, so the
                // resulting URL has the same form.
                QiNiuHelp.getUploadManager().put(data, SugarConst.getPhotoName(position), token, (key, info, res) -> {
                    if (info.isOK()) {
                        String url = "http://resource.cdn-host.example/" + key;
                        if (callback != null)
                            callback.onUploadLocalSuc(url, position);
                    } else {
                        ToastUtils.show(info.error);
                        Logger.e("上传图片失败：" + info.error + "  " + data);
                        if (callback != null)
                            callback.onUploadLocalFail(position);
                    }
                }, new UploadOptions(null, null, false, (String key, double percent) -> {
                    if (callback != null)
                        callback.onUploading(percent);
                }, () -> false));
            }

            @Override
            public void getQiNiuTokenFail() {
                // A token failure is reported as an upload failure for this position, as in the
                // path variant.
                if (callback != null) callback.onUploadLocalFail(position);
            }
        });
    }

    /**
     * 上传本地多媒体获得在线地址List
     */
    @Override
    public void uploadLocalImg(List<String> imgs, UploadFilesCallBack callback) {
        // A null or empty list reports null rather than an empty list, and no token is requested.
        if (CollectionUtils.isEmpty(imgs)) {
            if (callback != null) callback.onUploadLocalList(null);
            return;
        }
        // percents keeps one progress entry per image, starting at 0, so overall progress can be
        // averaged across all uploads.
        final int size = imgs.size();
        final List<Double> percents = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            percents.add(0d);
        }

        // urls starts as a copy of the local paths only so that every index exists for set; each
        // slot is overwritten with a URL or an empty string before the final callback fires.
        final List<String> urls = new ArrayList<>();
        urls.addAll(imgs);

        getQiNiuToken(new QiNiuTokenCallBack() {
            @Override
            public void getQiNiuTokenSuc(String token) {
                // A one-element array lets the anonymous callbacks increment a shared counter;
                // finalI ties each callback to its own slot in urls and percents.
                final int[] uploadSum = {0};
                for (int i = 0; i < size; i++) {
                    String path = imgs.get(i);
                    final int finalI = i;
                    // Every image goes through the token-taking uploadLocalImg with isOpener
                    // false, so all keys come from getPhotoName(false) and the position it reports
                    // is ignored in favour of finalI.
                    uploadLocalImg(path, token, false, new UploadFileCallBack() {
                        @Override
                        public void onUploadLocalSuc(String url, int position) {
                            // Success and failure both count toward uploadSum and mark the slot
                            // fully done; only when the count reaches size, meaning every upload
                            // has reported once, is the list delivered.
                            uploadSum[0] += 1;
                            percents.set(finalI, 100d);
                            urls.set(finalI, url);
                            if (callback != null && uploadSum[0] == size) {
                                // Walking backward keeps lower indices valid while removing: for
                                // [a, "", c] it keeps index 2, removes index 1, keeps index 0,
                                // giving [a, c], so the result holds only successful URLs in input
                                // order and is empty if all failed.
                                for (int j = size - 1; j >= 0; j--) {//从后往前删，删掉失败的
                                    if (TextUtils.isEmpty(urls.get(j))) {
                                        urls.remove(j);
                                    }
                                }
                                callback.onUploadLocalList(urls);
                            }
                        }

                        @Override
                        public void onUploading(double percent) {
                            // Overall progress is the mean of all slots divided by size; for
                            // example two images whose entries are 100 and 0 report 50.
                            percents.set(finalI, percent);
                            if (callback != null) {
                                double p = 0;
                                for (Double pc : percents) {
                                    p += pc;
                                }
                                p = p / size;
                                callback.onUploading(p);
                            }
                        }

                        @Override
                        public void onUploadLocalFail(int position) {
                            uploadSum[0] += 1;
                            percents.set(finalI, 100d);
                            // An empty string marks this slot as failed so the backward sweep
                            // drops it from the delivered list.
                            urls.set(finalI, "");
                            if (callback != null && uploadSum[0] == size) {
                                for (int j = size - 1; j >= 0; j--) {//从后往前删，删掉失败的
                                    if (TextUtils.isEmpty(urls.get(j))) {
                                        urls.remove(j);
                                    }
                                }
                                callback.onUploadLocalList(urls);
                            }
                        }
                    });
                }
            }

            @Override
            public void getQiNiuTokenFail() {
                // A token failure reports null, the same signal as an empty input list.
                if (callback != null) callback.onUploadLocalList(null);
            }
        });
    }

    /**
     * 获得七牛云Token
     */
    @Override
    public void getQiNiuToken(QiNiuTokenCallBack callback) {
        // The response body itself is passed on as the token string, with no parsing.
        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) callback.getQiNiuTokenSuc(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callback != null) callback.getQiNiuTokenFail();
            }
        });
    }

    @Override
    public void uploadStartInfo() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Coordinates are sent only when both SugarConst values are nonzero, so an unset location
        // omits pox and poy entirely.
        if (SugarConst.LONGITUDE != 0 && SugarConst.LATITUDE != 0) {
            params.put("pox", SugarConst.LONGITUDE);
            params.put("poy", SugarConst.LATITUDE);
        }
        // The remaining entries describe the app build, channel and device, plus whether coarse
        // location permission is granted and notifications are enabled at the moment of the call.
        params.put("packageName", App.getContext().getPackageName());
        params.put("innerVersion", PhoneUtils.getVersionCode(App.getContext()));
        params.put("version", PhoneUtils.getVersionName(App.getContext()));
        params.put("channel", SugarConst.sugarForm);
        params.put("deviceId", PhoneUtils.getMobileId(App.getContext()));
        params.put("hasLocation", ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        params.put("hasNotice", NotificationManagerCompat.from(App.getContext()).areNotificationsEnabled());
        params.put("phoneBrand", PhoneUtils.getPhoneBrand());
        // Fire and forget: both reply and failure are ignored and nothing reports back to the
        // caller.
        OkHttpUtils.postJson("v12/user/saveLoginStartUpInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * 获得验证费用
     */
    @Override
    public void getAuthPriceInfo(GetAuthPriceInfoCallBack callBack) {
        OkHttpUtils.get(true, "v12/user/getIndiaAuthPriceInfoByMonth", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Fields are read by name and passed on as strings; keyId uses getIntValue, which
                // yields 0 when the field is missing, and the callback receives vipConfigId before
                // fitUserNum and authUserNum, not in read order.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                String c = jsonObject.getString("c");
                String presentPrice = jsonObject.getString("presentPrice");
                String days = jsonObject.getString("days");
                String fitUserNum = jsonObject.getString("fitUserNum");
                String authUserNum = jsonObject.getString("authUserNum");
                String vipConfigId = jsonObject.getString("vipConfigId");
                String matchedUrl = jsonObject.getString("matchedUrl");
                int keyId = jsonObject.getIntValue("keyId");
                if (callBack != null)
                    callBack.getAuthPriceInfo(c, presentPrice, days, vipConfigId, fitUserNum, authUserNum, keyId, matchedUrl);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callBack != null) callBack.getAuthPriceInfoFail();
            }
        });
    }

    /**
     * 特殊接口
     */
    @Override
    public void special() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The installed app version code is sent as appCode.
        params.put("appCode", PhoneUtils.getVersionCode(App.getContext()));
        OkHttpUtils.get("v13/user/special", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // isCanChat becomes true only when the switch field equals "1"; a missing field or
                // any other value sets it to false.
                boolean isOpenSwitch = false;
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                String aSwitch = jsonObject.getString("switch");
                if (!TextUtils.isEmpty(aSwitch) && aSwitch.equals("1")) {
                    isOpenSwitch = true;
                }
                SugarConst.isCanChat = isOpenSwitch;
            }

            // On failure SugarConst.isCanChat keeps whatever value it had before.
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * 搜索附近地址
     */
    @Override
    public void searchNearbyAddress(String lat, String lng, final int page, NearbyAddressCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        // page is sent as pageNumber and also kept for the reply, because isMore is derived from
        // it.
        params.put("pageNumber", page);
        OkHttpUtils.get(true, "v14/user/getLocationPrompt", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);

                // rows holds this page of locations; isMore compares the server's pageNum with the
                // requested page, so page 1 with pageNum 3 gives true and page 3 with pageNum 3
                // gives false.
                JSONArray rows = jsonObject.getJSONArray("rows");
                List<SearchLocationInfo> list = FastJson.toJsonArr(rows, SearchLocationInfo.class);

                int pageNum = jsonObject.getIntValue("pageNum");
                boolean isMore = pageNum > page;

                if (callBack != null) callBack.getNearbyAddress(list, page, isMore);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure reports the requested page so the caller knows which page load failed.
                if (callBack != null) callBack.getNearbyAddressFail(page);
            }
        });
    }

    /**
     * 获取充值异常提示列表
     */
    @Override
    public void payFailPrompt(PayFailPromptCallBack callBack) {
        OkHttpUtils.get("v12/user/payFailPrompt", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<PayFailPromptBean> list = FastJson.toJsonArr(response, PayFailPromptBean.class);
                if (callBack != null) callBack.getPayFailPrompt(list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // null in the success method signals failure, matching the other list calls in
                // this class.
                if (callBack != null) callBack.getPayFailPrompt(null);
            }
        });
    }

    /**
     * 充值异常反馈
     */
    @Override
    public void savePayFailPrompt(String reasons, String reportKeyId, int type, String logInfo, String errorCode) {
        // All five values are sent as given in a JSON body; the reply and any failure are
        // discarded.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("reasons", reasons);
        params.put("reportKeyId", reportKeyId);
        params.put("type", type);
        params.put("logInfo", logInfo);
        params.put("errorCode", errorCode);
        OkHttpUtils.postJson("v12/user/savePayFailPrompt", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


}

/*
 * Sends GET, multipart and JSON POST requests through one shared OkHttp client and hands the
 * results back on the main thread. Each public entry point resolves the URL against a base URL,
 * adds signed headers via setHeader, and passes the request to deliveryResult. deliveryResult
 * enqueues the call and unwraps the server's code/data/message envelope. The static urls list,
 * guarded by its own lock, blocks a second POST to the same URL while the first is still in
 * flight; GET requests never enter it. Outcomes end in sendSuccessCallBack or sendFailCallback,
 * which reach the caller's ResultCallback through a main-looper Handler.
 */
package com.zennevo.play.commot.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.BaseActivity;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.PhoneUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.encryption.SignatureUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static facade over a lazily created singleton; the static methods are the only way to reach the
 * private request builders.
 */
public class OkHttpUtils {
    public static final int CODE_SUCCESS = 200;
    /**
     * Only used to pick the generic error text in sendFailCallback.
     */
    public static final int CODE_SERVICE_ERROR = 500;
    /**
     * Compared against the envelope code, or the HTTP status when no envelope is read; while
     * tokenFailureLogin is true, a match posts the token-failure event.
     */
    public static final int CODE_TOKEN_FAILURE = 401;
    /**
     * Local code for a response that could not be processed: the body was not usable JSON, or the
     * success callback threw.
     */
    public static final int CODE_DEAL_WITH_FAILURE = -2;
    /**
     * Local code for a transport failure, reported when OkHttp's onFailure fires with an
     * IOException.
     */
    public static final int CODE_NO_NET = -200;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Handler on the main looper; every ResultCallback call is posted through it, so callbacks run
     * on the UI thread even though OkHttp answers on its own threads.
     */
    private Handler mDelivery;
    /**
     * Overwritten by getBaseUrl on each relative URL, so it holds the last base that was used.
     */
    public static String BASE_URL = "";

    /**
     * Fallback base used when no base URL has been saved in preferences.
     */
    public static String formalUrl = "http://api.example/web/";
    /**
     * One-shot guard: after the first token failure it turns false, so the event is posted only
     * once unless it is set back to true.
     */
    public static boolean tokenFailureLogin = true;

    private OkHttpUtils() {
        // Connect and write time out after 10 seconds and reads after 30; a timeout arrives as an
        // IOException in onFailure and is reported as CODE_NO_NET.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        mDelivery = new Handler(Looper.getMainLooper());
    }


    /**
     * Looks up the MIME type from the file name; names the platform table does not know return
     * null and fall back to application/octet-stream.
     */
    private static MediaType getMimeType(String path) {
        String mMineType = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (null == mMineType) mMineType = "application/octet-stream";

        return MediaType.parse(mMineType);
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls cannot build
     * two clients.
     */
    private static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * A URL containing "http" anywhere is used unchanged. Others get the base saved under
     * "baseUrlSugar" as a prefix, or formalUrl when that value is empty. Example: "user/info" with
     * nothing saved becomes formalUrl + "user/info", and BASE_URL is set to formalUrl as a side
     * effect.
     */
    public static String getBaseUrl(String url) {
        if (!url.contains("http")) {
            String baseSugarUrl = SP.getString(App.getContext(), "baseUrlSugar", "");
            if (!baseSugarUrl.equals("")) {
                BASE_URL = baseSugarUrl;
            } else {
                BASE_URL = formalUrl;
            }
            url = BASE_URL + url;
        }
        return url;
    }

    /**
     * Adds appType, mobileInfo and timestamp to the given map and signs the map with a fresh
     * 6-character notice. The same values, plus token, app and language data, are then set as
     * headers. The map is mutated, so callers must build their query string or body from it first;
     * a null map is replaced by a local one, and the caller still holds null.
     */
    private Request.Builder setHeader(Request.Builder builder, LinkedHashMap<String,Object>mParams) {
        String notice = StringUtils.createRandomCharData(6);
        String mobileInfo = PhoneUtils.getPhoneInfo(App.getContext()).replaceAll(" ", "");
        // Unix seconds: 12345678 ms becomes "12345".
        String timestamp = System.currentTimeMillis()/1000+"";
        if(mParams==null){
            mParams = new LinkedHashMap<>();
        }
        mParams.put("appType", "android");
        mParams.put("mobileInfo", mobileInfo);
        mParams.put("timestamp", timestamp);
        String sign = SignatureUtils.getSignature(mParams, notice);
        String language = SysSp.readLanguage();
        // The stored language is matched against Constant.arr_language: the second entry sends
        // "zh", the third "cht", and anything else "en".
        if (language.equals(Constant.arr_language[1])) {
            language = "zh";
        } else if (language.equals(Constant.arr_language[2])) {
            language = "cht";
        } else {
            language = "en";
        }

        builder.header("token", SugarConst.USER_TOKEN)
                .header("from", SugarConst.sugarForm)
                .header("packageName", App.getContext().getPackageName())
                .header("language", language)
                .header("notice", notice)
                .header("appType", "android")
                .header("mobileInfo", mobileInfo)
                .header("timestamp", timestamp)
                .header("versionCode", PhoneUtils.getVersionCode(App.getContext()) + "")
                .header("version", PhoneUtils.getVersionName(App.getContext()))
                .header("sign", sign);

        return builder;
    }


    /**
     * tip controls whether a failure message is also shown as a toast.
     */
    public static Call get(boolean tip, String url, LinkedHashMap<String,Object>params, ResultCallback<String> callback) {
        return getInstance().getRequest(tip, url, params, callback);
    }

    /**
     * Same as the variant above with tip false, so failures reach only the callback.
     */
    public static Call get(String url, LinkedHashMap<String,Object>params, ResultCallback<String> callback) {
        return getInstance().getRequest(false, url, params, callback);
    }

    /**
     * Builds the query string from the params in insertion order and URL-encodes keys and values
     * with Uri.encode. Example: "a/b" with {x=1, y="p q"} becomes base + "a/b?x=1&y=p%20q".
     */
    private Call getRequest(boolean tip, String url, LinkedHashMap<String,Object>mParams, final ResultCallback<String> callback) {
        final String mUrl = getBaseUrl(url);
        String params = mUrl;
        if (!CollectionUtils.isEmpty(mParams)) {
            int i = 0;
            StringBuilder stringBuffer = new StringBuilder();
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (i == 0) {
                    // No extra "?" is added when the caller's URL already ends with one.
                    if (!mUrl.endsWith("?")) {
                        stringBuffer.append("?");
                    }
                } else {
                    stringBuffer.append("&");
                }
                stringBuffer.append(Uri.encode(String.valueOf(key)));
                stringBuffer.append("=");
                stringBuffer.append(Uri.encode(String.valueOf(value)));
                i++;
            }
            params = mUrl + stringBuffer.toString();
        }

        Request request;
        // The fixed OAuth access-token URL is sent bare, without the signed headers.
        if(mUrl.startsWith("https://api.weixin.qq.com/sns/oauth2/access_token")){
            request = new Request.Builder().url(params).build();
        }else{
            // setHeader runs after the query string is built, so the keys it adds to mParams go
            // only into the signature and headers, not into the URL.
            request = setHeader(new Request.Builder().url(params), mParams).build();
        }
        // The full query URL is the key later removed from urls; GET never adds to urls, so that
        // removal finds nothing.
        return deliveryResult(tip, params, "Get: " + params, callback, request);
    }


    public static Call postFile(boolean tip, String url,LinkedHashMap<String,Object>params, LinkedHashMap<String,String>fileMaps, ResultCallback<String> callback, ProgressListener progressListener) {
        return getInstance().postRequest(tip, url, params, fileMaps, callback, progressListener);
    }

    public static Call postFile(String url,LinkedHashMap<String,Object> params, LinkedHashMap<String,String> fileMaps, ResultCallback<String> callback, ProgressListener progressListener) {
        return getInstance().postRequest(false, url, params, fileMaps, callback, progressListener);
    }

    /**
     * Sends a multipart form with one text part per param and one file part per existing file.
     * When a POST to the same resolved URL is still pending, it shows a frequency toast and
     * returns null without sending.
     */
    private Call postRequest(boolean tip, String url, LinkedHashMap<String,Object>params, LinkedHashMap<String,String>fileMaps, final ResultCallback<String> callback, ProgressListener progressListener) {
        final String mUrl = getBaseUrl(url);
        // The check and the add happen under one lock, so two threads cannot both pass for the
        // same URL; deliveryResult removes the entry when the call finishes.
        synchronized (urls) {
            if (urls.contains(mUrl)) {
                ToastUtils.show(R.string.frequent);
                return null;
            } else {
                urls.add(mUrl);
            }
        }
        // This buffer is only a readable JSON-like summary for the log; its values are not
        // escaped.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("{");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!CollectionUtils.isEmpty(params)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = String.valueOf(entry.getValue());
                builder.addFormDataPart(key, value);
                stringBuffer.append("\"").append(key).append("\"").append(":").append("\"").append(value).append("\"").append(",");
            }
        } else {
            // A placeholder part is added because OkHttp's MultipartBody.Builder.build() throws
            // when the body has no parts.
            builder.addFormDataPart("", "");
        }

//        补提交文件
        if (fileMaps != null && fileMaps.size() > 0) {
            // A path whose file does not exist is skipped apart from the log line, and the request
            // still goes out without it.
            File file = null;
            Set<String> set = fileMaps.keySet();
            for (String key : set) {
                String value = fileMaps.get(key);
                file = new File(value);
                if (file.exists()) {
                    MediaType mediaType = getMimeType(file.getName());
                    builder.addFormDataPart(key, file.getName(),
                            RequestBody.create(mediaType, file));
                    stringBuffer.append("\"").append(key).append("\"").append(":").append("\"").append(file.getPath()).append("\"").append(",");
                }
                Logger.i(file + "\t是否存在" + file.exists());
            }
        }
        MultipartBody build = builder.build();
        Request.Builder builder1 = new Request.Builder().url(mUrl);
        // The multipart body is wrapped so progressListener can follow the upload. Params are
        // signed after the form parts were built, so the keys setHeader adds are not form fields.
        Request request = setHeader(builder1, params).post(ProgressHelper.addProgressRequestListener(build, progressListener)).build();
        return deliveryResult(tip, mUrl, "Post File: " + mUrl + "\nParams: " + stringBuffer.append("}").toString(), callback, request);
    }


    public static Call postJson(boolean tip, String url, LinkedHashMap<String,Object>params, ResultCallback<String> callback) {
        return getInstance().postRequestObject(tip, url, callback, params);
    }

    public static Call postJson(String url, LinkedHashMap<String,Object>params, ResultCallback<String> callback) {
        return getInstance().postRequestObject(false, url, callback, params);
    }

    /**
     * Resolved URLs of POST requests still in flight, shared by all threads and accessed only
     * inside synchronized(urls); entries leave only in deliveryResult's callbacks.
     */
    private static ArrayList<String> urls = new ArrayList<>();

    /**
     * Serialises the params into one JSON object body and posts it, with the same in-flight check
     * as postRequest plus a few exceptions.
     */
    private Call postRequestObject(boolean tip, String url, final ResultCallback<String> callback, LinkedHashMap<String,Object>paramsObj) {
        //拼接SERVER_ROOT
        final String mUrl = getBaseUrl(url);
        synchronized (urls) {
            if (urls.contains(mUrl)) {
                // Duplicates of URLs containing "user/saveChatRel" are dropped silently, without
                // the toast.
                if (!mUrl.contains("user/saveChatRel"))
                    ToastUtils.show(R.string.frequent);
                return null;
            }
            // These four endpoints are never recorded, so they can be sent repeatedly and in
            // parallel.
            if (!mUrl.contains("v8/user/addPhoneList") && !mUrl.contains("v10/user/fastSaveUserInfo") && !mUrl.contains("v12/user/saveLoginStartUpInfo") && !mUrl.contains("v12/user/strokeUser"))
                urls.add(mUrl);
        }

        JSONObject jsonObject = new JSONObject();
        if (!CollectionUtils.isEmpty(paramsObj)) {
            for (Map.Entry<String, Object> entry : paramsObj.entrySet()) {

                String key = String.valueOf(entry.getKey());

                Object value = entry.getValue();
                // Null values are left out of the body entirely rather than sent as JSON null.
                if (value == null) {
                    continue;
                }
                if (value instanceof JSONObject) {
                    jsonObject.put(key, (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    jsonObject.put(key, (JSONArray) value);
                } else if (value instanceof String) {
                    String valueStr = String.valueOf(value);

                    try {
                        // Strings that look like JSON are embedded as nested structures, so
                        // "{\"a\":1}" becomes an object rather than an escaped string; if parsing
                        // fails, the raw string is kept.
                        if (valueStr.startsWith("{")) {
                            JSONObject jsonObject1 = JSON.parseObject(valueStr);
                            jsonObject.put(key, jsonObject1);
                        } else if (valueStr.startsWith("[")) {
                            JSONArray jsonArray = JSON.parseArray(valueStr);
                            jsonObject.put(key, jsonArray);
                        } else {
                            jsonObject.put(key, value);
                        }
                    } catch (Exception e) {
                        jsonObject.put(key, value);
                    }
                } else {
                    jsonObject.put(key, value);
                }
            }
        }

        // The body is produced before setHeader mutates paramsObj, so appType, mobileInfo and
        // timestamp travel only in the headers and the signature.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toJSONString());
        Request.Builder builder = new Request.Builder().url(mUrl);
        Request request = setHeader(builder, paramsObj).post(body).build();
        return deliveryResult(tip, mUrl, "Post Json: " + mUrl + "\nParams: " + jsonObject.toJSONString(), callback, request);
    }


    /**
     * Enqueues the call asynchronously and returns it at once, so callers can cancel it. url is
     * the key removed from urls, and params is only log text.
     */
    private Call deliveryResult(boolean tip, final String url, final String params, final ResultCallback<String> callback, Request request) {
        if (mOkHttpClient == null) {
            OkHttpUtils.getInstance();
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Covers transport errors such as timeouts or no connection; the URL is freed
                // before CODE_NO_NET is reported.
                e.printStackTrace();
                synchronized (urls) {
                    urls.remove(url);
                }
                sendFailCallback(tip, callback, e, params, "onFailure", CODE_NO_NET);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The URL is freed before any callback is posted, so a retry made from the
                // callback is not rejected as a duplicate.
                synchronized (urls) {
                    urls.remove(url);
                }
                String bodyJson = "";
                String msg = "";
                try {
                    // Starts from the HTTP status, which is kept only for the OAuth endpoint or an
                    // empty body.
                    Integer status = response.code();
                    bodyJson = response.body().string();
                    if (!url.contains("https://api.weixin.qq.com/sns/oauth2/access_token") && !TextUtils.isEmpty(bodyJson)) {
                        // Other bodies are read as a {code, data, message} envelope, and the HTTP
                        // status is discarded. status becomes code, and bodyJson becomes data when
                        // code is 200 or message otherwise. Example: {"code":500,"message":"m"}
                        // yields status 500 and bodyJson "m".
                        JSONObject jsonObject = JSON.parseObject(bodyJson);
                        status = jsonObject.getInteger("code");
                        bodyJson = jsonObject.getString("data");
                        msg = jsonObject.getString("message");
                        bodyJson = status == 200 ? bodyJson : msg;
                    }

                    if (tokenFailureLogin && status.intValue() == CODE_TOKEN_FAILURE) {
                        tokenFailureLogin = false;
                        EventBusUtils.postEvent("tokeFailure");
                    }
                    if (status == CODE_SUCCESS) {
                        Logger.i("成功：" + params + "\nBody: " + bodyJson);
                        sendSuccessCallBack(callback, bodyJson);
                    } else {
                        // msg is the envelope message, so for server errors the callback text is
                        // that message unless sendFailCallback maps the code to a local string.
                        sendFailCallback(tip, callback, new Exception(msg), params, bodyJson, status);
                    }
                } catch (Exception e) {
                    // Reached when the body is not JSON, when the envelope has no "code" (unboxing
                    // the null status throws), or when reading the body fails. Each case reports
                    // CODE_DEAL_WITH_FAILURE with whatever body text was read.
                    sendFailCallback(tip, callback, e, params, bodyJson, CODE_DEAL_WITH_FAILURE);
                }

            }
        });
        return call;
    }


    /**
     * Runs onSuccess on the main thread. If it throws, the data is treated as malformed: a toast
     * is shown, and onFailure receives CODE_DEAL_WITH_FAILURE with the raw data as its message.
     */
    private void sendSuccessCallBack(final ResultCallback<String> callback, final String bodyJson) {
        mDelivery.post(() -> {
            if (callback != null) {
                try {
                    callback.onSuccess(bodyJson);
                } catch (Exception e) {
                    ToastUtils.show(R.string.abnormal_data);
                    e.printStackTrace();

                    if (callback != null) {
                        callback.onFailure(CODE_DEAL_WITH_FAILURE, bodyJson);
                    }
                }
            }
        });
    }


    /**
     * The url parameter receives deliveryResult's log text, not a bare URL. With a current
     * activity, codes -2, -200 and 500 map to local strings, and any other code keeps the
     * exception message, e.g. the envelope message for 401. Without an activity, the exception
     * message is always used.
     */
    private void sendFailCallback(final boolean tip, final ResultCallback callback, final Exception e, final String url, String bodyJson, final int type) {
        Logger.e("失败：" + url + "\nCode: " + type + "\nMsg: " + e.getMessage() + "\nBody: " + bodyJson);
        String msgTrue;
        BaseActivity curActivity = App.getCurActivity();
        if (curActivity != null) {
            if (type == CODE_DEAL_WITH_FAILURE) {
                msgTrue = curActivity.getString(R.string.abnormal_data);
            } else if (type == CODE_NO_NET) {
                msgTrue = curActivity.getString(R.string.no_found_network);
            } else if (type == CODE_SERVICE_ERROR) {
                msgTrue = curActivity.getString(R.string.unknown_mistake);
            } else {
                msgTrue = e.getMessage();
            }

        } else {
            msgTrue = e.getMessage();
        }


        // The toast appears only when tip is set and the chosen text is non-empty.
        if (tip && !TextUtils.isEmpty(msgTrue))
            ToastUtils.show(msgTrue);

        String finalMsgTrue = msgTrue;
        // The callback is invoked on the main thread; an exception it throws is caught and only
        // toasted when tip is set.
        mDelivery.post(() -> {
            if (callback != null) {
                try {
                    callback.onFailure(type, finalMsgTrue);
                } catch (Exception e1) {
                    if (tip)
                        ToastUtils.show(R.string.abnormal_data);
                    e1.printStackTrace();
                }

            }
        });
    }

    /**
     * Both methods run on the main thread. onFailure's status is an envelope code, an HTTP status,
     * or one of the negative local codes.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(String response);

        public abstract void onFailure(int status, String msg);
    }
}

/*
 * Wraps the dynamic-feed endpoints. Each method builds an ordered parameter map and sends it
 * through OkHttpUtils as a GET or a JSON POST. It then turns the asynchronous result into one call
 * on the caller's callback. List responses are parsed with fastjson into beans plus a paging flag,
 * while write actions only report success or failure. Values such as list position or comment
 * indexes are not sent to the server but are captured and handed back, so the caller can update
 * the matching row. Every callback is null-checked, so passing null just fires the request, and
 * the class keeps no state of its own.
 */
package com.zennevo.play.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.DynamicBean;
import com.zennevo.play.commot.bean.DynamicCommentBean;
import com.zennevo.play.commot.bean.DynamicDetailBean;
import com.zennevo.play.commot.bean.DynamicMessageBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.help.FastJson;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.callback.dynamic.CommentCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicDelCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicDetailCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicLikeCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicListCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicMessageCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicReportCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicUnReadCallBack;
import com.zennevo.play.model.callback.dynamic.ReleaseDynamicCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class DynamicModelImpl implements DynamicModel {
    @Override
    public void getDynamicList(String userId, int page, final DynamicListCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // An empty or null userId leaves out aimUserId, so the request then carries only the page
        // number.
        if (!TextUtils.isEmpty(userId)) {
            params.put("aimUserId", userId);
        }
        params.put("pageNumber", page);
        // The reply is read as a JSON object holding a rows array, a pageNum value and a noReadNum
        // count.
        OkHttpUtils.get(true, "v14/user/getDynamicHomepageNew", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONArray data = object.getJSONArray("rows");
                List<DynamicBean> list = FastJson.toJsonArr(data, DynamicBean.class);
                int pageNumber = object.getIntValue("pageNum");
                // hasMore compares the server's pageNum with the requested page: pageNum 3 with
                // page 2 gives true, and with page 3 gives false. A missing pageNum reads as 0
                // through getIntValue, so hasMore is then false for any page of 0 or more.
                boolean hasMore = pageNumber > page;
                // A missing noReadNum also reads as 0; the count is passed along with the page
                // rather than fetched separately.
                int unReadNum = object.getIntValue("noReadNum");
                if (callBack != null)
                    callBack.getDynamicList(list, unReadNum, page, hasMore);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                // On failure only the requested page number is reported, which tells the caller
                // which page load failed.
                if (callBack != null)
                    callBack.getDynamicListFail(page);
            }
        });
    }

    @Override
    public void getDynamicDetail(int keyId, final DynamicDetailCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("keyId", keyId);
        OkHttpUtils.get(true, "v14/user/getDynamicInfoByKeyId", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body is mapped straight onto DynamicDetailBean, with no
                // wrapper field unpacked first.
                DynamicDetailBean data = JSON.parseObject(response, DynamicDetailBean.class);
                if (callBack != null)
                    callBack.getDynamicDetail(data);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.getDynamicDetailFail();
            }
        });
    }

    @Override
    public void releaseDynamic(String imgurls, String content, String address, String longitude, String latitude, final ReleaseDynamicCallBack callBack) {
        // Both release methods post to the same endpoint. This one builds the map from image, text
        // and location fields, while releaseDynamicVideo sends whatever map the caller prepared.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // imgurls goes out as one string under the picture key.
        params.put("picture", imgurls);
        params.put("content", content);
        params.put("location", address);
        params.put("lng", longitude);
        params.put("lat", latitude);
        OkHttpUtils.postJson(true, "v14/user/addDynamicInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null)
                    callBack.onReleaseDynamic(true);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                // Only a boolean reaches the callback; the error code and message are dropped.
                if (callBack != null)
                    callBack.onReleaseDynamic(false);
            }
        });
    }

    @Override
    public void releaseDynamicVideo(LinkedHashMap<String, Object> params, final ReleaseDynamicCallBack callBack) {
        // The caller's map is sent unchanged, so it must already hold every field this endpoint
        // needs, including those releaseDynamic fills in.
        OkHttpUtils.postJson(true, "v14/user/addDynamicInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null)
                    callBack.onReleaseDynamic(true);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onReleaseDynamic(false);
            }
        });
    }

    @Override
    public void likeDynamic(final int keyId, final boolean isLike, final int position, final DynamicLikeCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("keyId", keyId);
        // isDeleted is the inverse of isLike: liking sends 0 and unliking sends 1, so one endpoint
        // both sets and clears a like.
        params.put("isDeleted", isLike ? 0 : 1);
        OkHttpUtils.postJson(true, "v14/user/setDynamicLike", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The analytics event is recorded only for a successful like, not for an unlike.
                if (isLike) {
                    MobClickAgentUtils.onEvent("BJ7_1_1", "动态点赞成功");
                }
                // keyId, isLike and position are echoed back unchanged so the caller can update
                // the right row; position itself never reaches the server.
                if (callBack != null)
                    callBack.onLikeDynamic(keyId, isLike, position, true);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onLikeDynamic(keyId, isLike, position, false);
            }
        });
    }

    @Override
    public void delDynamic(int keyId, int position, final DynamicDelCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("keyId", keyId);
        OkHttpUtils.postJson(true, "v14/user/delDynamicInfoByKeyId", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // position is not sent; it is returned with the result so the caller can act on
                // the matching item.
                if (callBack != null)
                    callBack.onDelDynamic(true, position);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onDelDynamic(false, position);
            }
        });
    }

    @Override
    public void getDynamicMessage(int page, final DynamicMessageCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", page);
        OkHttpUtils.get(true, "v14/user/getDynamicMsgByUserIdNew", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONArray data = object.getJSONArray("rows");
                List<DynamicMessageBean> list = FastJson.toJsonArr(data, DynamicMessageBean.class);
                int pageNumber = object.getIntValue("pageNum");
                // Uses the same paging rule as the feed list: hasMore is true only while the
                // server's pageNum exceeds the requested page.
                boolean hasMore = pageNumber > page;
                if (callBack != null)
                    callBack.getDynamicMessage(list, page, hasMore);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.getDynamicMessageFail(page);
            }
        });
    }

    @Override
    public void reportDynamic(int keyId, final DynamicReportCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("keyId", keyId);
        OkHttpUtils.postJson(true, "v14/user/saveReportDynamic", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null)
                    callBack.onReportDynamic(true);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onReportDynamic(false);
            }
        });
    }

    @Override
    public void getUnRead(final DynamicUnReadCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Reuses the feed endpoint with the signed-in user's id from SugarConst, asks only for
        // page 1 with isLookUnRead set, and reads nothing but noReadNum from the reply.
        params.put("aimUserId", SugarConst.USER_USERID);
        params.put("pageNumber", 1);
        params.put("isLookUnRead", 1);
        // Unlike the other calls, this uses the get overload without the leading boolean argument.
        OkHttpUtils.get("v14/user/getDynamicHomepageNew", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                int unReadNum = object.getIntValue("noReadNum");
                if (callBack != null)
                    callBack.onUnRead(unReadNum);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                // A failed request reports 0 unread instead of an error, so the caller cannot tell
                // a failure from an empty count.
                if (callBack != null)
                    callBack.onUnRead(0);
            }
        });
    }

    @Override
    public void comment(String content, int dynamicId, String comUserId, String fromUserId, int parentId, int commentId, final int dynamicIndex, final int commentIndex, final CommentCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("content", content);
        params.put("dynamicId", dynamicId);
        params.put("comUserId", comUserId);
        // The reply fields are added only when fromUserId is non-empty. Otherwise parentId and
        // commentId are ignored, and the request carries just content, dynamicId and comUserId.
        // Keys are sent exactly as written, including the lowercase parentid.
        if (!TextUtils.isEmpty(fromUserId)) {
            params.put("fromUserId", fromUserId);
            params.put("parentid", parentId);
            params.put("commentId", commentId);
        }
        OkHttpUtils.postJson(true, "v14/user/addDynamicComment", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The analytics event is logged before parsing, so it fires on every successful
                // response.
                MobClickAgentUtils.onEvent("BJ7_1_2", "动态评论成功");
                // The response is parsed as the new comment and handed back with dynamicIndex and
                // commentIndex so the caller can place it; neither index is sent.
                DynamicCommentBean commentBean = JSON.parseObject(response, DynamicCommentBean.class);
                if (callBack != null)
                    callBack.onComment(dynamicIndex, commentIndex, commentBean);
            }

            @Override
            public void onFailure(int errNO, String errMsg) {
                if (callBack != null)
                    callBack.onCommentFail();
            }
        });
    }

}

package com.zennevo.play.model;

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

/**
 * Every method returns void, so results reach the caller only through the callback passed as the
 * last argument.
 */
public interface DynamicModel {
    void getDynamicList(String type, int page, DynamicListCallBack callBack);

    void getDynamicDetail(int id, DynamicDetailCallBack callBack);

    /**
     * DynamicLikeCallBack hands id, isLike and targetId back with the outcome, so one handler can
     * tell several pending likes apart.
     */
    void likeDynamic(int id, boolean isLike, int targetId, DynamicLikeCallBack callBack);

    void delDynamic(int id, int targetId, DynamicDelCallBack callBack);

    /**
     * g_s and g_t are Strings here but arrive as ints in CommentCallBack.onComment.
     */
    void comment(String content, int id, String g_s, String g_t, int type, int par_id, int at_s, int at_t, CommentCallBack callBack);

    void releaseDynamic(String title, String content, String urls, String topic, String time, ReleaseDynamicCallBack callBack);

    void reportDynamic(int id, DynamicReportCallBack callBack);

    void getUnRead(DynamicUnReadCallBack callBack);

    void getDynamicMessage(int type ,DynamicMessageCallBack callBack);

    /**
     * A LinkedHashMap keeps its keys in insertion order. This reports through the same callback
     * type as releaseDynamic.
     */
    void releaseDynamicVideo(LinkedHashMap<String, Object> hashMap, ReleaseDynamicCallBack callBack);
}

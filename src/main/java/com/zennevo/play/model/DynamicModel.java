/*
 * Declares the post feed operations: listing, detail, liking, deleting, commenting, publishing
 * with images or video, reporting, and unread counts and messages. Every method returns nothing
 * and hands its outcome to the callback argument, so a caller learns results only through that
 * object.
 */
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

public interface DynamicModel {
    /**
     * The page number also reaches DynamicListCallBack on both success and failure, so the handler
     * can tell which page a reply belongs to.
     */
    void getDynamicList(String userId, int page, DynamicListCallBack callBack);

    void getDynamicDetail(int keyId, DynamicDetailCallBack callBack);

    /**
     * DynamicLikeCallBack hands keyId, isLike and position back with the outcome, so one handler
     * can tell several pending likes apart.
     */
    void likeDynamic(int keyId, boolean isLike, int position, DynamicLikeCallBack callBack);

    void delDynamic(int keyId, int position, DynamicDelCallBack callBack);

    /**
     * dynamicIndex and commentIndex have the same names as the first two parameters of
     * CommentCallBack.onComment, so the handler can find the affected post and comment in its
     * lists.
     */
    void comment(String content, int dynamicId, String comUserId, String fromUserId, int parentId, int commentId, int dynamicIndex, int commentIndex, CommentCallBack callBack);

    void releaseDynamic(String imgurls, String content, String address, String longitude, String latitude, ReleaseDynamicCallBack callBack);

    void reportDynamic(int keyId, DynamicReportCallBack callBack);

    void getUnRead(DynamicUnReadCallBack callBack);

    void getDynamicMessage(int page ,DynamicMessageCallBack callBack);

    /**
     * Takes its fields as a LinkedHashMap, which keeps insertion order. It shares
     * ReleaseDynamicCallBack with releaseDynamic, so both publish paths report a single success
     * flag.
     */
    void releaseDynamicVideo(LinkedHashMap<String, Object> hashMap, ReleaseDynamicCallBack callBack);
}

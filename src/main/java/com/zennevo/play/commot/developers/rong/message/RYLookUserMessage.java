/*
 * Custom message type app:LookMsg, which is persisted and counted as unread. It carries a content
 * string and a user ID, along with the base class's user info, mention info and burn-after-read
 * settings. Senders build it with obtain. The SDK converts it to UTF-8 JSON through encode and
 * back through the byte constructor. It crosses process boundaries through writeToParcel and the
 * Parcel constructor, which must handle the fields in the same order.
 */
package com.zennevo.play.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表显示
 *
 */
@MessageTag(value = "app:LookMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RYLookUserMessage extends MessageContent {
    /**
     * Defaults to the empty string, so a decoded message whose JSON lacks the key returns an empty
     * value rather than null; the same holds for userId.
     */
    private String content = "";
    private String userId = "";

    /**
     * Private: outside code creates instances through obtain or by decoding.
     */
    private RYLookUserMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String s) {
        content = s;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 赋值构造
     *
     * @param data 消息的 json 数据
     */
    public RYLookUserMessage(byte[] data) {
        String jsonStr = null;

        try {
            // Data at or above 40960 bytes is only logged; decoding still goes ahead.
            if (data != null && data.length >= 40960)
                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.length);


            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }
        try {
            // Each key is applied only when present, so missing keys keep their defaults. A
            // wrongly typed user, mentionedInfo, isBurnAfterRead or burnDuration value throws and
            // stops parsing at that key. For example, if user is a string, content and userId are
            // already set but the mention and burn fields stay unset, and the error is only
            // logged.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("userId")) {
                setUserId(jsonObj.optString("userId"));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }
            if (jsonObj.has("isBurnAfterRead")) {
                setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            }
            if (jsonObj.has("burnDuration")) {
                setDestructTime(jsonObj.getLong("burnDuration"));
            }

        } catch (JSONException e) {
            RLog.e("TextMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * 实例化
     *
     * @return RYLookUserMessage
     */
    public static RYLookUserMessage obtain(String content, String str) {
        // The second argument becomes the userId; user info, mentions and burn settings stay at
        // their base defaults.
        RYLookUserMessage model = new RYLookUserMessage();
        model.setContent(content);
        model.setUserId(str);
        return model;
    }

    /**
     * 将类中的属性值封装成json形式
     *
     * @return json
     */
    @Override
    public byte[] encode() {
        // fastjson writes the JSON here while the byte constructor reads it with org.json, so key
        // names must match on both sides.
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("content", content);
        jsonObj.put("userId", userId);

        // user and mentionedInfo are written only when set, but both burn fields are always
        // written, so a decoder always receives them.
        if (getJSONUserInfo() != null)
            jsonObj.put("user", getJSONUserInfo());

        if (getJsonMentionInfo() != null)
            jsonObj.put("mentionedInfo", getJsonMentionInfo());

        jsonObj.put("isBurnAfterRead", isDestruct());
        jsonObj.put("burnDuration", getDestructTime());

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }

        // Reached only if UTF-8 encoding throws.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is content, userId, user info, mention info, burn flag and burn time. The
        // Parcel constructor reads in exactly this order, so changing one side alone shifts every
        // later field.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUserId());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The boolean is written as an int, 1 for true and 0 for false.
        ParcelUtils.writeToParcel(dest, (isDestruct()) ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public RYLookUserMessage(Parcel in) {

        setContent(ParcelUtils.readFromParcel(in));
        setUserId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // Any value other than 1 reads as false.
        boolean isdestruct = ParcelUtils.readIntFromParcel(in) == 1;
        setDestruct(isdestruct);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }


    public static final Parcelable.Creator<RYLookUserMessage> CREATOR = new Parcelable.Creator<RYLookUserMessage>() {

        @Override
        public RYLookUserMessage createFromParcel(Parcel source) {
            return new RYLookUserMessage(source);
        }

        @Override
        public RYLookUserMessage[] newArray(int size) {
            return new RYLookUserMessage[size];
        }
    };


}

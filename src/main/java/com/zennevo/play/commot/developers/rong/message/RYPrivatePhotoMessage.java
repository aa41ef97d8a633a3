/*
 * Custom message type app:PPMsg, which is persisted and counted as unread. It holds an int type
 * and an optional extra string, plus the base class's user info, mention info and burn-after-read
 * settings. SealAppContext posts received instances to the event bus. obtain sets only the type.
 * encode and the byte constructor convert to and from UTF-8 JSON. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zennevo.play.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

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
 * 私密照 消息
 *
 */
@MessageTag(value = "app:PPMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RYPrivatePhotoMessage extends MessageContent {
    /**
     * Stays 0 when never set or when the JSON has no type key.
     */
    private int type;
    /**
     * Empty by default; encode omits it while empty, and decoding then keeps the empty default.
     */
    private String extra = "";//标题

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Private: outside code creates instances through obtain or by decoding.
     */
    private RYPrivatePhotoMessage() {
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String s) {
        extra = s;
    }

    /**
     * 赋值构造
     *
     * @param data 消息的 json 数据
     */
    public RYPrivatePhotoMessage(byte[] data) {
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
            // Keys are applied only when present. A wrongly typed user, mentionedInfo,
            // isBurnAfterRead or burnDuration value throws and stops parsing there, leaving the
            // later fields unset, and the error is only logged.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("type")) {
                // optInt gives 0 when the value cannot be read as a number, so a malformed type
                // looks the same as an unset one.
                setType(jsonObj.optInt("type"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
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
     * @return RYPrivatePhotoMessage
     */
    public static RYPrivatePhotoMessage obtain(int type) {
        // extra stays empty; callers set it afterwards if they need it.
        RYPrivatePhotoMessage model = new RYPrivatePhotoMessage();
        model.setType(type);
        return model;
    }

    /**
     * 将类中的属性值封装成json形式
     *
     * @return json
     */
    @Override
    public byte[] encode() {
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        // type is always written, even when it is 0.
        jsonObj.put("type", type);
        // An empty extra is left out, which the decoder treats the same as an empty one.
        if (!TextUtils.isEmpty(getExtra())) {
            jsonObj.put("extra", getExtra());
        }


        if (getJSONUserInfo() != null)
            jsonObj.put("user", getJSONUserInfo());

        if (getJsonMentionInfo() != null)
            jsonObj.put("mentionedInfo", getJsonMentionInfo());

        // Both burn fields are always written, so a decoder always receives them.
        jsonObj.put("isBurnAfterRead", isDestruct());
        jsonObj.put("burnDuration", getDestructTime());

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is extra, type, user info, mention info, burn flag as 1 or 0, then burn
        // time. This differs from the JSON key order, and the Parcel constructor must mirror it
        // exactly.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        ParcelUtils.writeToParcel(dest, (isDestruct()) ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public RYPrivatePhotoMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        // The int read matches the int written for type in writeToParcel.
        setType(ParcelUtils.readIntFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // Any value other than 1 reads as false.
        boolean isdestruct = ParcelUtils.readIntFromParcel(in) == 1;
        setDestruct(isdestruct);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    public int getType() {
        return type;
    }

    public static final Parcelable.Creator<RYPrivatePhotoMessage> CREATOR = new Parcelable.Creator<RYPrivatePhotoMessage>() {

        @Override
        public RYPrivatePhotoMessage createFromParcel(Parcel source) {
            return new RYPrivatePhotoMessage(source);
        }

        @Override
        public RYPrivatePhotoMessage[] newArray(int size) {
            return new RYPrivatePhotoMessage[size];
        }
    };


}

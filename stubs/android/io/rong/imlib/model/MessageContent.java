// Stand-in for RongCloud's IM SDK (not served here), written for this app: the base of every message
// kind. A kind is registered by class; its @MessageTag names it on the wire, encode() gives its JSON
// bytes and the (byte[]) constructor decodes them.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo info) {
        mentionedInfo = info;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The user info as {"id","name","portrait"}, or null when none is set. */
    public JSONObject getJSONUserInfo() {
        // This builds a fastjson JSONObject, and getJsonMentionInfo does the same, while the SDK's
        // versions of both methods return org.json objects; the two parse methods below take
        // org.json in both.
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject o = new JSONObject();
        o.put("id", userInfo.getUserId());
        o.put("name", userInfo.getName());
        o.put("portrait", userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString());
        return o;
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) return null;
        JSONObject o = new JSONObject();
        o.put("type", mentionedInfo.getType());
        o.put("userIdList", new JSONArray(new ArrayList<>(mentionedInfo.getMentionedUserIdList())));
        o.put("mentionedContent", mentionedInfo.getMentionedContent());
        return o;
    }

    public UserInfo parseJsonToUserInfo(org.json.JSONObject o) {
        if (o == null || !o.has("id")) return null;
        String portrait = o.optString("portrait");
        return new UserInfo(o.optString("id"), o.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
    }

    public MentionedInfo parseJsonToMentionInfo(org.json.JSONObject o) {
        if (o == null) return null;
        List<String> ids = new ArrayList<>();
        org.json.JSONArray arr = o.optJSONArray("userIdList");
        for (int i = 0; arr != null && i < arr.length(); i++) ids.add(arr.optString(i));
        return new MentionedInfo(o.optInt("type"), ids, o.optString("mentionedContent", null));
    }
}

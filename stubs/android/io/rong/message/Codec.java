// Stand-in for RongCloud's IM SDK (not served here), written for this app: the JSON parts that all
// built-in message kinds share (user, mentions, burn-after-read).
package io.rong.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

class Codec {
    static JSONObject parse(MessageContent target, byte[] data) {
        JSONObject o = null;
        try {
            o = data == null ? null : JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        } catch (RuntimeException ignored) {
        }
        if (o == null) return new JSONObject();
        try {
            if (o.containsKey("user")) target.setUserInfo(target.parseJsonToUserInfo(new org.json.JSONObject(o.getString("user"))));
            if (o.containsKey("mentionedInfo")) target.setMentionedInfo(target.parseJsonToMentionInfo(new org.json.JSONObject(o.getString("mentionedInfo"))));
        } catch (org.json.JSONException ignored) {
        }
        target.setDestruct(o.getBooleanValue("isBurnAfterRead"));
        target.setDestructTime(o.getLongValue("burnDuration"));
        return o;
    }

    static byte[] finish(MessageContent source, JSONObject o) {
        if (source.getJSONUserInfo() != null) o.put("user", source.getJSONUserInfo());
        if (source.getJsonMentionInfo() != null) o.put("mentionedInfo", source.getJsonMentionInfo());
        o.put("isBurnAfterRead", source.isDestruct());
        o.put("burnDuration", source.getDestructTime());
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }
}

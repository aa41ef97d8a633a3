// Stand-in for RongCloud's push SDK (not served here), written for this app: which vendor push
// channels the app enables. None of the vendor services exists here, so delivery always goes through
// the IM connection's own channel (PushType.RONG).
package io.rong.push.pushconfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushConfig {
    /** Enabled channel name -> its app id/key ("" when it needs none). */
    private final Map<String, String> channels;

    private PushConfig(Map<String, String> channels) {
        this.channels = channels;
    }

    public Map<String, String> getEnabledChannels() {
        return channels;
    }

    public static class Builder {
        private final Map<String, String> channels = new LinkedHashMap<>();

        private Builder set(String name, boolean on, String keys) {
            if (on) channels.put(name, keys);
            else channels.remove(name);
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            return set("HUAWEI", enable, "");
        }

        public Builder enableVivoPush(boolean enable) {
            return set("VIVO", enable, "");
        }

        public Builder enableFCM(boolean enable) {
            return set("GOOGLE_FCM", enable, "");
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return set("OPPO", true, appKey + "/" + appSecret);
        }

        public Builder enableMiPush(String appId, String appKey) {
            return set("XIAOMI", true, appId + "/" + appKey);
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return set("MEIZU", true, appId + "/" + appKey);
        }

        public PushConfig build() {
            return new PushConfig(new LinkedHashMap<>(channels));
        }
    }
}

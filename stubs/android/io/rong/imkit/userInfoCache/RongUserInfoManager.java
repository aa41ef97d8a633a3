// Stand-in for RongCloud's IM kit (not served here), written for this app: the user info cache, fed
// by the app's UserInfoProvider and by RongIM.refreshUserInfoCache.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    /** Made at first use, so that each start of the app (a new process) begins with an empty cache. */
    private static RongUserInfoManager instance;
    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheProvided;
    /** When the provider last had no answer for an id; it is not asked again within 10 s. */
    private final Map<String, Long> missed = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        if (instance == null) instance = new RongUserInfoManager();
        return instance;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheProvided = isCacheUserInfo;
    }

    /** Cached info, else what the provider gives (cached if asked to); null when unknown. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo u = cache.get(userId);
        Long miss = missed.get(userId);
        if (u == null && provider != null && (miss == null || System.currentTimeMillis() - miss > 10000)) {
            u = provider.getUserInfo(userId);
            if (u == null) missed.put(userId, System.currentTimeMillis());
            else if (cacheProvided) cache.put(userId, u);
        }
        return u;
    }

    /**
     * A message's sender: cached or from the provider, else the info attached to the message when it
     * is the sender's own (the app also attaches its chat partner's info to what it sends); null when
     * unknown yet (the provider then answers later through RongIM.refreshUserInfoCache).
     */
    public UserInfo getSenderInfo(String senderId, MessageContent content) {
        UserInfo u = getUserInfo(senderId), attached = content == null ? null : content.getUserInfo();
        return u == null && attached != null && senderId != null && senderId.equals(attached.getUserId()) ? attached : u;
    }

    /** Replaces the cached info and redraws the screens that show it. */
    public void setUserInfo(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        cache.put(info.getUserId(), info);
        missed.remove(info.getUserId());
        RongIMClient.getInstance().notifyDataChanged();
    }
}

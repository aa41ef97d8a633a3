// Stand-in for RongCloud's IM kit (not served here), written for this app: the kit's entry point.
// It starts the client, keeps the message renderers, the app's listeners and the unread observers,
// and turns a message that arrives while no activity is started into a push broadcast
// (io.rong.push.intent.MESSAGE_ARRIVED with a PushNotificationMessage) to the app's receiver, named
// by its sender; when the app's user info provider knows the sender only later, it is sent again.
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> providers = new LinkedHashMap<>();
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static Context context;
    private static int startedActivities;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new LinkedHashMap<>();
    private final List<Conversation.ConversationType> readReceiptTypes = new ArrayList<>();
    /** The newest message announced while its sender was unknown, by sender id (announced again once known). */
    private final Map<String, Message> unnamed = new LinkedHashMap<>();
    private boolean newComingMessageIcon, unreadMessageIcon;

    static {
        providers.put(io.rong.message.TextMessage.class, new TextMessageItemProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the kit once per application (a new Application, as in a new test, starts it again). */
    public static void init(Context ctx, String appKey) {
        Context app = ctx.getApplicationContext();
        if (context == app) return;
        boolean first = context == null;
        context = app;
        startedActivities = 0;
        INSTANCE.unnamed.clear();
        RongContext.init(app);
        RongIMClient.init(app, appKey);
        RongExtensionManager.getInstance().init(appKey);
        if (first) {
            RongIMClient.setOnReceiveMessageListener(INSTANCE::onReceived);
            RongIMClient.getInstance().addDataObserver(INSTANCE::notifyUnreadObservers);
        }
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityStarted(Activity a) {
                    if (context == app) startedActivities++;
                }

                public void onActivityStopped(Activity a) {
                    if (context == app) startedActivities = Math.max(0, startedActivities - 1);
                }

                public void onActivityCreated(Activity a, Bundle b) {
                }

                public void onActivityResumed(Activity a) {
                }

                public void onActivityPaused(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                }
            });
        }
    }

    /** The navigation/file servers of the real cloud; here the IM server is the "stubs.server" property. */
    public static void setServerInfo(String naviServer, String fileServer) {
        // Both arguments are only logged, which differs from the RongCloud SDK, where this call
        // points the client at the given navigation and file servers.
        Log.i("RongIM", "server info " + naviServer + " / " + fileServer + " not used; IM server: " + System.getProperty("stubs.server"));
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        RongIMClient.registerMessageType(messageContentClass);
    }

    /** Registers a renderer for the message kind named by its @ProviderTag (a later one replaces an earlier). */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        providers.put(tag.messageContent(), provider);
    }

    /** The renderer of a message kind, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> cls) {
        return providers.get(cls);
    }

    public List<IContainerItemProvider.MessageProvider> getMessageTemplates() {
        return new ArrayList<>(providers.values());
    }

    /** The list/notification summary of a content through its renderer ("" when none). */
    @SuppressWarnings("unchecked")
    public String getSummary(Context ctx, MessageContent content) {
        IContainerItemProvider.MessageProvider p = content == null ? null : providers.get(content.getClass());
        Spannable s = p == null ? null : p.getContentSummary(ctx, content);
        return s == null ? "" : s.toString();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                RongExtensionManager.getInstance().connected(token);
                if (callback != null) callback.onSuccess(userId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                if (callback != null) callback.onDatabaseOpened(code);
            }
        });
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        RongExtensionManager.getInstance().disconnected();
        notifyUnreadObservers();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    // ------------------------------------------------------------ listeners

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    /** Caches the info and redraws what shows it; a message announced without this sender's name is announced again with it. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
        Message waiting = userInfo == null ? null : unnamed.remove(userInfo.getUserId());
        if (waiting != null && startedActivities == 0 && context != null) announce(waiting);
    }

    private boolean onReceived(Message message, int left) {
        boolean handled = receiveListener != null && receiveListener.onReceived(message, left);
        RongExtensionManager.getInstance().received(message);
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        boolean counted = tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0;
        if (!handled && counted && startedActivities == 0 && context != null) announce(message);
        return handled;
    }

    /** Broadcasts the message's arrival to the app's push receiver, named by its sender when known. */
    private void announce(Message message) {
        UserInfo sender = RongUserInfoManager.getInstance().getSenderInfo(message.getSenderUserId(), message.getContent());
        if (sender == null) unnamed.put(message.getSenderUserId(), message);
        else unnamed.remove(message.getSenderUserId());
        PushNotificationMessage push = new PushNotificationMessage(message.getUId(), message.getConversationType().getName(),
                message.getTargetId(), RongIMClient.getInstance().getCurrentUserId(), message.getSenderUserId(),
                sender == null ? null : sender.getName(), getSummary(context, message.getContent()), null);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(context.getPackageName())
                .putExtra("message", push).putExtra("pushType", "RONG"));
    }

    // ------------------------------------------------------------ unread

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        observers.put(observer, types);
        int n = RongIMClient.getInstance().getUnreadCount(types);
        lastCounts.put(observer, n);
        observer.onCountChanged(n);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
    }

    private void notifyUnreadObservers() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> e : new ArrayList<>(observers.entrySet())) {
            int n = RongIMClient.getInstance().getUnreadCount(e.getValue());
            Integer last = lastCounts.put(e.getKey(), n);
            if (last == null || last != n) e.getKey().onCountChanged(n);
        }
    }

    // ------------------------------------------------------------ conversation screen settings

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public boolean isNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public boolean isUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptTypes.clear();
        readReceiptTypes.addAll(Arrays.asList(types));
    }

    public boolean isReadReceiptEnabled(Conversation.ConversationType type) {
        return readReceiptTypes.contains(type);
    }

    /** Opens the conversation screen (the app's activity for rong://<package>/conversation/<type>). */
    public void startConversation(Context ctx, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + ctx.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(ctx.getPackageName());
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    // ------------------------------------------------------------ client operations

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        RongIMClient.getInstance().getDiscussion(discussionId, callback);
    }

    public void getPublicServiceProfile(Conversation.PublicServiceType type, String id, RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        RongIMClient.getInstance().getPublicServiceProfile(type, id, callback);
    }

    // ------------------------------------------------------------ the app's listener types

    public interface UserInfoProvider {
        /** Info for a user id, or null when not known yet (then the app calls refreshUserInfoCache later). */
        UserInfo getUserInfo(String userId);
    }

    /** Clicks in the conversation screen; return true when the app handled it. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Clicks in the conversation list; return true when the app handled it. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}

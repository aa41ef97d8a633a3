// Stand-in for RongCloud's IM SDK (not served here), written for this app: the IM client. It keeps
// each user's conversations and messages in memory, sends through ImTransport and polls the IM
// server on a background thread; every callback and listener runs on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    static final String TYPING = "RC:TypSts", READ_NTF = "RC:ReadNtf";
    private static final long TYPING_TIMEOUT = 6000;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static TypingStatusListener typingStatusListener;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    /**
     * In this stub, conversations and messages live only in these in-memory maps, so they are gone
     * when the process ends. The real SDK keeps each user's data in a local database that survives
     * a restart.
     */
    private final Map<String, UserStore> stores = new HashMap<>();
    private final List<Runnable> dataObservers = new CopyOnWriteArrayList<>();
    private final Map<Integer, Integer> progress = new HashMap<>();
    private final Map<Integer, ErrorCode> sendErrors = new HashMap<>();
    private final Map<String, Map<String, TypingStatus>> typing = new HashMap<>();
    private final Map<String, Long> lastTypingSent = new HashMap<>();
    private CustomServiceHumanEvaluateListener humanEvaluateListener;
    private Context context;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String token, userId, session, server;
    private volatile int pollGeneration;
    private String onScreenKey;

    /** One user's local data: conversations in the list, and all messages by conversation. */
    private static class UserStore {
        final Map<String, Conversation> list = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        volatile long lastSeq;
    }

    private RongIMClient() {
        // This stub registers only these four kinds up front. The real SDK ships more built-in
        // message kinds, such as rich-content and notification messages, that it registers without
        // the app.
        for (Class<? extends MessageContent> c : new Class[]{TextMessage.class, ImageMessage.class, LocationMessage.class, VoiceMessage.class}) {
            registerType(c);
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Called by RongIM.init. */
    public static void init(Context context, String appKey) {
        // This stub ignores appKey. The real SDK uses the app key to identify the application to
        // RongCloud's servers.
        Context app = context.getApplicationContext();
        if (INSTANCE.context != null && INSTANCE.context != app) { // another install: its own local data, not connected
            INSTANCE.stores.clear();
            INSTANCE.pollGeneration++;
            INSTANCE.token = INSTANCE.session = INSTANCE.userId = null;
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        }
        INSTANCE.context = app;
    }

    public Context getContext() {
        return context;
    }

    public static void registerMessageType(Class<? extends MessageContent> cls) {
        INSTANCE.registerType(cls);
    }

    private void registerType(Class<? extends MessageContent> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(cls + " has no @MessageTag");
        types.put(tag.value(), cls);
    }

    // ---------------------------------------------------------------- listeners

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public void setCustomServiceHumanEvaluateListener(CustomServiceHumanEvaluateListener listener) {
        humanEvaluateListener = listener;
    }

    /** Runs after every change of the local data (messages, conversations, statuses). */
    public void addDataObserver(Runnable observer) {
        dataObservers.add(observer);
    }

    public void removeDataObserver(Runnable observer) {
        dataObservers.remove(observer);
    }

    /** Runs the data observers (also after a user info refresh, so screens redraw). */
    public void notifyDataChanged() {
        for (Runnable r : dataObservers) r.run();
    }

    // ---------------------------------------------------------------- connection

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String newToken, ConnectCallback cb) {
        String base = System.getProperty("stubs.server");
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED && newToken != null && newToken.equals(token)
                && base != null && base.equals(server)) {
            if (cb != null) main.post(() -> cb.onSuccess(userId));
            return;
        }
        pollGeneration++;
        token = newToken;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        JSONObject body = new JSONObject();
        body.put("token", newToken);
        ImTransport.post("im/connect", body, (code, data, message) -> {
            if (newToken == null || !newToken.equals(token)) return; // superseded by another connect or a logout
            if (code == 200 && data instanceof JSONObject) {
                userId = ((JSONObject) data).getString("userId");
                session = ((JSONObject) data).getString("session");
                server = base;
                store();
                if (cb != null) cb.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                startPoll();
                if (cb != null) cb.onSuccess(userId);
            } else if (code == 401) {
                token = null;
                setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (cb != null) cb.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            } else {
                token = null;
                Log.w(TAG, "connect failed: " + code + " " + message);
                setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                if (cb != null) cb.onError(code == ImTransport.NO_NETWORK ? ConnectionErrorCode.RC_NET_UNAVAILABLE : ConnectionErrorCode.RC_CONN_SERVER_ERROR);
            }
        });
    }

    /** Disconnects and stops receiving (no push either). */
    public void logout() {
        pollGeneration++;
        token = null;
        session = null;
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        if (s == status) return;
        status = s;
        if (connectionStatusListener != null) connectionStatusListener.onChanged(s);
    }

    private void startPoll() {
        final int gen = ++pollGeneration;
        final String tok = token, ses = session;
        final UserStore store = store();
        // In this stub, messages arrive by HTTP polling on this daemon thread. The real SDK
        // receives them over its own long-lived connection to RongCloud's servers.
        Thread t = new Thread(() -> {
            boolean failing = false;
            while (gen == pollGeneration) {
                Object[] r = ImTransport.getSync("im/poll", new String[]{"token", tok, "session", ses, "after", String.valueOf(store.lastSeq)});
                if (gen != pollGeneration) break;
                int code = (Integer) r[0];
                if (code == 200) {
                    JSONArray fresh = new JSONArray();
                    if (r[1] instanceof JSONArray) {
                        for (Object o : (JSONArray) r[1]) {
                            long seq = ((JSONObject) o).getLongValue("seq");
                            if (seq > store.lastSeq) {
                                store.lastSeq = seq;
                                fresh.add(o);
                            }
                        }
                    }
                    final boolean recovered = failing;
                    failing = false;
                    main.post(() -> {
                        if (gen != pollGeneration) return;
                        if (recovered) setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        for (int i = 0; i < fresh.size(); i++) onIncoming(fresh.getJSONObject(i), fresh.size() - 1 - i);
                    });
                    pause(fresh.isEmpty() ? 500 : 0);
                } else if (code == 409 || code == 401) {
                    main.post(() -> {
                        if (gen != pollGeneration) return;
                        pollGeneration++;
                        token = null;
                        setStatus(code == 409 ? ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                                : ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    });
                    break;
                } else {
                    if (!failing) {
                        main.post(() -> {
                            if (gen == pollGeneration) setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                        });
                    }
                    failing = true;
                    pause(2000);
                }
            }
        }, "rong-im-poll");
        t.setDaemon(true);
        t.start();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    // ---------------------------------------------------------------- store

    private UserStore store() {
        if (userId == null) return null;
        UserStore s = stores.get(userId);
        if (s == null) stores.put(userId, s = new UserStore());
        return s;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private void addToStore(UserStore s, Message m) {
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = s.messages.get(k);
        if (list == null) s.messages.put(k, list = new ArrayList<>());
        if (!list.contains(m)) list.add(m);
        Conversation c = s.list.get(k);
        if (c == null) s.list.put(k, c = new Conversation(m.getConversationType(), m.getTargetId()));
        c.setLatestMessage(list.get(list.size() - 1));
    }

    private Message findMessage(UserStore s, int messageId) {
        if (s == null) return null;
        for (List<Message> list : s.messages.values()) {
            for (Message m : list) if (m.getMessageId() == messageId) return m;
        }
        return null;
    }

    /** The user's conversations: pinned first, then newest first. */
    public List<Conversation> getConversationList() {
        UserStore s = store();
        List<Conversation> out = s == null ? new ArrayList<>() : new ArrayList<>(s.list.values());
        Collections.sort(out, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return out;
    }

    /** A copy of one conversation's stored messages, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        UserStore s = store();
        List<Message> list = s == null ? null : s.messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int n = 0;
        for (Conversation c : getConversationList()) {
            for (Conversation.ConversationType t : types) if (t == c.getConversationType()) n += c.getUnreadMessageCount();
        }
        return n;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        UserStore s = store();
        Conversation c = s == null ? null : s.list.get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyDataChanged();
        }
    }

    /** The conversation shown on screen (null: none); its incoming messages are not counted unread. */
    public void setConversationOnScreen(Conversation.ConversationType type, String targetId) {
        onScreenKey = type == null ? null : key(type, targetId);
        if (type != null) clearMessagesUnreadStatus(type, targetId);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> cb) {
        UserStore s = store();
        boolean removed = s != null && s.list.remove(key(type, targetId)) != null;
        if (removed) notifyDataChanged();
        if (cb != null) cb.onSuccess(removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> cb) {
        UserStore s = store();
        if (s == null) {
            if (cb != null) cb.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        String k = key(type, targetId);
        Conversation c = s.list.get(k);
        if (c == null) {
            s.list.put(k, c = new Conversation(type, targetId));
            List<Message> old = s.messages.get(k);
            if (old != null && !old.isEmpty()) c.setLatestMessage(old.get(old.size() - 1));
        }
        c.setTop(isTop);
        notifyDataChanged();
        if (cb != null) cb.onSuccess(true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> cb) {
        UserStore s = store();
        boolean any = false;
        for (int i = 0; s != null && i < messageIds.length; i++) {
            Message m = findMessage(s, messageIds[i]);
            if (m == null) continue;
            String k = key(m.getConversationType(), m.getTargetId());
            List<Message> list = s.messages.get(k);
            list.remove(m);
            Conversation c = s.list.get(k);
            if (c != null) c.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
            any = true;
        }
        if (any) notifyDataChanged();
        if (cb != null) cb.onSuccess(any);
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> cb) {
        Message m = findMessage(store(), messageId);
        if (m != null) {
            m.setExtra(value);
            notifyDataChanged();
        }
        if (cb != null) {
            if (m != null) cb.onSuccess(true);
            else cb.onError(ErrorCode.PARAMETER_ERROR);
        }
    }

    public int getProgress(int messageId) {
        Integer p = progress.get(messageId);
        return p == null ? 0 : p;
    }

    /** Why a message's send failed, or null. */
    public ErrorCode getSendError(int messageId) {
        return sendErrors.get(messageId);
    }

    // ---------------------------------------------------------------- remote queries

    public void getBlacklistStatus(String targetId, ResultCallback<BlacklistStatus> cb) {
        if (token == null) {
            if (cb != null) main.post(() -> cb.onError(ErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        ImTransport.get("im/blacklistStatus", new String[]{"token", token, "userId", targetId}, (code, data, message) -> {
            if (cb == null) return;
            if (code == 200 && data instanceof JSONObject) {
                cb.onSuccess(((JSONObject) data).getBooleanValue("inBlacklist") ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
            } else {
                cb.onError(errorOf(code));
            }
        });
    }

    /** This client has no discussion groups, so the user is in none. */
    public void getDiscussion(String discussionId, ResultCallback<Discussion> cb) {
        // This stub always fails here without asking any server. The real SDK looks the discussion
        // up and returns its details to a member.
        if (cb != null) main.post(() -> cb.onError(ErrorCode.NOT_IN_DISCUSSION));
    }

    /** No public service accounts exist on this IM server. */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String id, ResultCallback<PublicServiceProfile> cb) {
        // This stub always fails with PARAMETER_ERROR. The real SDK fetches the public service
        // account's profile.
        if (cb != null) main.post(() -> cb.onError(ErrorCode.PARAMETER_ERROR));
    }

    // ---------------------------------------------------------------- sending

    /**
     * Stores the message (if its kind is persisted), reports it attached, uploads an image's file
     * first, then sends it; a message already in the store (a failed one) is sent again.
     */
    public void sendMessage(Message m, String pushContent, String pushData, IRongCallback.ISendMessageCallback cb) {
        if (m == null || m.getContent() == null || m.getTargetId() == null || m.getConversationType() == null) {
            if (cb != null) cb.onError(m, ErrorCode.PARAMETER_ERROR);
            return;
        }
        UserStore s = store();
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        if (m.getMessageId() == 0) m.setMessageId(NEXT_ID.incrementAndGet());
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(userId);
        m.setSentStatus(Message.SentStatus.SENDING);
        m.setSentTime(System.currentTimeMillis());
        sendErrors.remove(m.getMessageId());
        if (s != null && tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0) addToStore(s, m);
        if (cb != null) cb.onAttached(m);
        notifyDataChanged();
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            fail(m, status == ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.RC_NET_CHANNEL_INVALID, cb);
            return;
        }
        if (m.getContent() instanceof ImageMessage && ((ImageMessage) m.getContent()).getRemoteUri() == null) {
            upload(m, pushContent, pushData, cb);
        } else {
            transmit(m, pushContent, pushData, cb);
        }
    }

    private void upload(Message m, String pushContent, String pushData, IRongCallback.ISendMessageCallback cb) {
        ImageMessage img = (ImageMessage) m.getContent();
        Uri local = img.getLocalUri();
        File file = local == null || local.getPath() == null ? null : new File(local.getPath());
        if (file == null || !file.isFile()) {
            fail(m, ErrorCode.PARAMETER_ERROR, cb);
            return;
        }
        final int id = m.getMessageId();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buf = new byte[8192];
                long done = 0, total = Math.max(1, file.length());
                int lastShown = -1;
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        sink.write(buf, 0, n);
                        done += n;
                        int p = (int) (done * 100 / total);
                        if (p / 5 != lastShown / 5) {
                            lastShown = p;
                            main.post(() -> {
                                progress.put(id, p);
                                notifyDataChanged();
                            });
                        }
                    }
                }
            }
        };
        progress.put(id, 0);
        ImTransport.upload(token, body, (code, data, message) -> {
            progress.remove(id);
            if (code == 200 && data instanceof JSONObject) {
                img.setRemoteUri(Uri.parse(((JSONObject) data).getString("url")));
                transmit(m, pushContent, pushData, cb);
            } else {
                fail(m, errorOf(code), cb);
            }
        });
    }

    private void transmit(Message m, String pushContent, String pushData, IRongCallback.ISendMessageCallback cb) {
        byte[] encoded = m.getContent().encode();
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("session", session);
        body.put("conversationType", m.getConversationType().name());
        body.put("targetId", m.getTargetId());
        body.put("objectName", m.getObjectName());
        body.put("content", encoded == null ? "{}" : new String(encoded, StandardCharsets.UTF_8));
        body.put("pushContent", pushContent);
        body.put("pushData", pushData);
        ImTransport.post("im/send", body, (code, data, message) -> {
            if (code == 200 && data instanceof JSONObject) {
                JSONObject d = (JSONObject) data;
                m.setUId(d.getString("messageUId"));
                if (d.containsKey("sentTime")) m.setSentTime(d.getLongValue("sentTime"));
                if (m.getSentStatus() == Message.SentStatus.SENDING) m.setSentStatus(Message.SentStatus.SENT);
                notifyDataChanged();
                if (cb != null) cb.onSuccess(m);
            } else {
                fail(m, errorOf(code), cb);
            }
        });
    }

    private void fail(Message m, ErrorCode e, IRongCallback.ISendMessageCallback cb) {
        m.setSentStatus(Message.SentStatus.FAILED);
        sendErrors.put(m.getMessageId(), e);
        notifyDataChanged();
        if (cb != null) cb.onError(m, e);
    }

    private static ErrorCode errorOf(int code) {
        if (code == ImTransport.NO_NETWORK) return ErrorCode.RC_NET_UNAVAILABLE;
        if (code == 401) return ErrorCode.RC_NET_CHANNEL_INVALID;
        if (code == 405) return ErrorCode.REJECTED_BY_BLACKLIST;
        return ErrorCode.UNKNOWN;
    }

    /** Sends "typing <objectName>" to a private peer, at most once per 6 s. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String objectName) {
        if (type != Conversation.ConversationType.PRIVATE || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) return;
        String k = key(type, targetId);
        Long last = lastTypingSent.get(k);
        long now = System.currentTimeMillis();
        if (last != null && now - last < TYPING_TIMEOUT) return;
        lastTypingSent.put(k, now);
        JSONObject content = new JSONObject();
        content.put("typingContentType", objectName);
        sendStatus(type, targetId, TYPING, content);
    }

    /** Tells the peer that everything up to lastMessageSendTime has been read. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long lastMessageSendTime) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) return;
        JSONObject content = new JSONObject();
        content.put("lastMessageSendTime", lastMessageSendTime);
        sendStatus(type, targetId, READ_NTF, content);
    }

    private void sendStatus(Conversation.ConversationType type, String targetId, String objectName, JSONObject content) {
        JSONObject body = new JSONObject();
        body.put("token", token);
        body.put("session", session);
        body.put("conversationType", type.name());
        body.put("targetId", targetId);
        body.put("objectName", objectName);
        body.put("content", content.toJSONString());
        ImTransport.post("im/send", body, null);
    }

    // ---------------------------------------------------------------- receiving

    private void onIncoming(JSONObject o, int left) {
        UserStore s = store();
        if (s == null) return;
        Conversation.ConversationType type;
        try {
            type = Conversation.ConversationType.valueOf(o.getString("conversationType"));
        } catch (RuntimeException e) {
            type = Conversation.ConversationType.PRIVATE;
        }
        String sender = o.getString("senderUserId");
        String targetId = type == Conversation.ConversationType.PRIVATE ? sender : o.getString("targetId");
        String objectName = o.getString("objectName");
        String contentText = o.getString("content");
        long sentTime = o.containsKey("sentTime") ? o.getLongValue("sentTime") : System.currentTimeMillis();
        if (TYPING.equals(objectName)) {
            onTyping(type, targetId, sender, com.alibaba.fastjson.JSON.parseObject(contentText).getString("typingContentType"), sentTime);
            return;
        }
        if (READ_NTF.equals(objectName)) {
            long upTo = com.alibaba.fastjson.JSON.parseObject(contentText).getLongValue("lastMessageSendTime");
            for (Message m : getHistoryMessages(type, targetId)) {
                if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentStatus() == Message.SentStatus.SENT && m.getSentTime() <= upTo) {
                    m.setSentStatus(Message.SentStatus.READ);
                }
            }
            notifyDataChanged();
            return;
        }
        Class<? extends MessageContent> cls = types.get(objectName);
        if (cls == null) {
            Log.w(TAG, "unregistered message type " + objectName + " dropped");
            return;
        }
        MessageContent content;
        try {
            content = cls.getConstructor(byte[].class).newInstance((contentText == null ? "{}" : contentText).getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot decode " + objectName, e);
            return;
        }
        Message m = Message.obtain(targetId, type, content);
        m.setObjectName(objectName);
        m.setMessageId(NEXT_ID.incrementAndGet());
        m.setUId(o.getString("messageUId"));
        m.setSenderUserId(sender);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setSentTime(sentTime);
        int flag = cls.getAnnotation(MessageTag.class).flag();
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            addToStore(s, m);
            String k = key(type, targetId);
            if ((flag & MessageTag.ISCOUNTED) != 0 && !k.equals(onScreenKey)) {
                Conversation c = s.list.get(k);
                c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
            }
        }
        Map<String, TypingStatus> typers = typing.get(key(type, targetId));
        if (typers != null && typers.remove(sender) != null) notifyTyping(type, targetId);
        notifyDataChanged();
        if (receiveListener != null) receiveListener.onReceived(m, left);
    }

    private void onTyping(Conversation.ConversationType type, String targetId, String sender, String objectName, long time) {
        String k = key(type, targetId);
        Map<String, TypingStatus> typers = typing.get(k);
        if (typers == null) typing.put(k, typers = new LinkedHashMap<>());
        TypingStatus ts = new TypingStatus(sender, objectName, time);
        typers.put(sender, ts);
        notifyTyping(type, targetId);
        final Map<String, TypingStatus> t = typers;
        main.postDelayed(() -> {
            if (t.get(sender) == ts) {
                t.remove(sender);
                notifyTyping(type, targetId);
            }
        }, TYPING_TIMEOUT);
    }

    private void notifyTyping(Conversation.ConversationType type, String targetId) {
        Map<String, TypingStatus> typers = typing.get(key(type, targetId));
        if (typingStatusListener != null) {
            typingStatusListener.onTypingStatusChanged(type, targetId, new ArrayList<>(typers == null ? Collections.emptyList() : typers.values()));
        }
    }

    // ---------------------------------------------------------------- callback types and enums

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface OnReceiveMessageListener {
        /** @return true when the app handled it and the kit should not notify */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public interface CustomServiceHumanEvaluateListener {
        void onHumanEvaluate(JSONObject evaluate);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        /**
         * This stub has only six states. The real enum lists more connection states, such as a
         * blocked user or an invalid server.
         */
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum BlacklistStatus {IN_BLACK_LIST, NOT_IN_BLACK_LIST}

    public enum DatabaseOpenStatus {DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR}

    /**
     * This stub has only three codes. The real SDK defines many more connection error codes.
     */
    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(30002), RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_SERVER_ERROR(31008);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only these six codes exist in this stub, and errorOf maps every server code other than 401
     * and 405 to UNKNOWN. The real ErrorCode enum lists far more values.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_NET_CHANNEL_INVALID(30001, "not connected to the IM server"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        REJECTED_BY_BLACKLIST(405, "rejected: on the receiver's blacklist"),
        NOT_IN_DISCUSSION(21406, "not in the discussion"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}

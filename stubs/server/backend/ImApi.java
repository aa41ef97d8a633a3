/* Part of the backend stand-in (see Backend): the IM server of the RongCloud stand-in (im/..., protocol at the top of
 * io.rong.imlib.ImTransport), the push server of the JPush stand-in (push/poll, see JPushInterface), and user/msgList.
 * A message is queued for its receiver with an increasing seq until a poll acknowledges it (after >= seq); typing and
 * read receipts are only relayed to a connected receiver. A receiver without a live IM connection gets a push instead.
 * Polls are held (up to IM_HOLD / PUSH_HOLD) outside the store lock until something arrives. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import static backend.LoginApi.REFUSED;

public class ImApi {
    static final long IM_HOLD = 20000, PUSH_HOLD = 25000, LIVE_MS = 10000, SEEN_AGAIN_MS = 60 * 60 * 1000L;
    /** Time-based, so a client that remembers its last seq from an earlier server still sees new messages. */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);
    private static final Set<String> STATUS = Set.of("RC:TypSts", "RC:ReadNtf");

    /** A user's IM connection: its session, messages not yet acknowledged, last poll, polls being held. */
    private static class Box {
        String session;
        final List<JSONObject> queue = new ArrayList<>();
        long lastPoll;
        int waiting;
    }

    private final Store s;
    private final Map<Integer, Box> boxes = new HashMap<>();
    /** Pushes not yet fetched, by registration id. */
    private final Map<String, List<JSONObject>> pushes = new HashMap<>();
    /** Push ids the app reported opened (push/recordNotificationEvent). */
    public final List<String> opened = new ArrayList<>();
    private final Object monitor = new Object();
    private long version;
    private volatile boolean stopped;

    ImApi(Backend b) {
        s = b.store;
        b.free.add("im/poll");
        b.free.add("push/poll");
        b.on("im/connect", c -> {
            Store.User u = imUser(c);
            box(u).session = UUID.randomUUID().toString();
            changed(); // a held poll of the older session answers 409
            JSONObject o = new JSONObject();
            o.put("userId", String.valueOf(u.id));
            o.put("session", box(u).session);
            return o;
        });
        b.on("im/send", c -> {
            JSONObject m = deliver(session(c), c.str("targetId"), c.str("conversationType"), c.str("objectName"),
                    c.str("content"), c.str("pushContent"));
            JSONObject o = new JSONObject();
            o.put("messageUId", m.get("messageUId"));
            o.put("sentTime", m.get("sentTime"));
            return o;
        });
        b.on("im/poll", c -> {
            Box box;
            synchronized (s) {
                box = box(session(c));
                box.waiting++;
            }
            long after = c.params.getLongValue("after");
            try {
                return hold(IM_HOLD, () -> {
                    session(c);
                    box.queue.removeIf(m -> m.getLongValue("seq") <= after);
                    JSONArray out = new JSONArray();
                    out.addAll(box.queue);
                    return out;
                });
            } finally {
                synchronized (s) {
                    box.waiting--;
                    box.lastPoll = System.currentTimeMillis();
                }
            }
        });
        b.on("im/upload", c -> {
            imUser(c);
            if (c.body == null || c.body.length == 0) throw new Backend.Fail(REFUSED, "Empty file");
            String type = String.valueOf(c.headers.getFirst("Content-Type"));
            String key = "im-" + UUID.randomUUID() + (type.contains("png") ? ".png" : type.contains("gif") ? ".gif" : ".jpg");
            s.files.put(key, c.body);
            JSONObject o = new JSONObject();
            o.put("url", b.url() + "files/" + key);
            return o;
        });
        b.on("im/blacklistStatus", c -> {
            Store.User me = imUser(c), u = s.byId(c.str("userId"));
            JSONObject o = new JSONObject();
            o.put("inBlacklist", u != null && me.blacklist.contains(u.id));
            return o;
        });
        b.on("push/recordNotificationEvent", c -> {
            opened.add(c.str("pushId"));
            return "";
        });
        b.on("push/poll", c -> hold(PUSH_HOLD, () -> {
            JSONArray out = new JSONArray();
            List<JSONObject> list = pushes.remove(c.str("rid"));
            if (list != null) out.addAll(list);
            return out;
        }));
        // Who liked / saw me since I last opened those lists (the messages tab's header counts).
        b.on("user/msgList", c -> {
            Store.User me = c.user();
            int likes = 0, views = 0;
            for (Store.User u : s.users) {
                if (!UserApi.visible(me, u)) continue;
                Long t = u.likes.get(me.id);
                if (t != null && t > me.likeMeReadAt) likes++;
                t = me.seenBy.get(u.id);
                if (t != null && t > me.seeMeReadAt) views++;
            }
            JSONObject o = new JSONObject();
            o.put("likeMeNum", likes);
            o.put("seeMeNum", views);
            return o;
        });
    }

    /** For tests: sends a message as another user (no app), as im/send would; 405 when the target blocked them. */
    public JSONObject sendAs(Store.User from, String targetId, String objectName, String contentJson) {
        synchronized (s) {
            return deliver(from, targetId, "PRIVATE", objectName, contentJson, null);
        }
    }

    /** For tests: the messages waiting for a user (all a user without an app was sent). */
    public List<JSONObject> queued(Store.User u) {
        synchronized (s) {
            return new ArrayList<>(box(u).queue);
        }
    }

    /** UserApi's hook: a like or a profile view pushed to the liked / viewed user (opens who-likes-me / who-saw-me). */
    static void notice(Backend.Call c, Store.User to, Store.User from, boolean like) {
        if (UserApi.visible(to, from)) c.backend.im.push(to, "", from.name + (like ? " liked you" : " viewed your profile"), like ? "LikeMe" : "LookMe");
    }

    /** Store's hook: a text notice from the system account (no app), its extra telling the app what changed. */
    void system(Store.User to, String text, String extra) {
        JSONObject content = new JSONObject();
        content.put("content", text);
        content.put("extra", extra);
        deliver(null, String.valueOf(to.id), "PRIVATE", "RC:TxtMsg", content.toJSONString(), null);
    }

    void stop() {
        stopped = true;
        changed();
    }

    private JSONObject deliver(Store.User from, String targetId, String type, String objectName, String content, String pushContent) {
        Store.User to = s.byId(targetId);
        if (to == null) throw new Backend.Fail(REFUSED, "This user does not exist");
        if (from != null && to.blacklist.contains(from.id)) throw new Backend.Fail(405, "Rejected by the receiver's blacklist");
        JSONObject m = new JSONObject();
        m.put("seq", SEQ.incrementAndGet());
        m.put("messageUId", UUID.randomUUID().toString());
        m.put("senderUserId", from == null ? Store.SYSTEM_ID : String.valueOf(from.id));
        m.put("conversationType", type.isEmpty() ? "PRIVATE" : type);
        m.put("targetId", targetId);
        m.put("objectName", objectName);
        m.put("content", content);
        m.put("sentTime", System.currentTimeMillis());
        Box box = box(to);
        boolean status = STATUS.contains(objectName), live = box.session != null
                && (box.waiting > 0 || System.currentTimeMillis() - box.lastPoll < LIVE_MS);
        if (!status || live) box.queue.add(m);
        if (!status && !live) push(to, from == null ? Store.SYSTEM_NAME : from.name, summary(objectName, content, pushContent), "Chat");
        changed();
        return m;
    }

    /** Queues a notification push for the user's device (bound by user/bindPushId); its tap opens targetPage. */
    private void push(Store.User to, String title, String content, String targetPage) {
        if (to.pushId.isEmpty()) return;
        JSONObject param = new JSONObject(), extras = new JSONObject(), p = new JSONObject();
        param.put("targetPage", targetPage);
        extras.put("extrasParam", param);
        p.put("type", "notification");
        p.put("msgId", UUID.randomUUID().toString());
        p.put("title", title);
        p.put("content", content);
        p.put("extras", extras);
        pushes.computeIfAbsent(to.pushId, k -> new ArrayList<>()).add(p);
        changed();
    }

    private static String summary(String objectName, String content, String pushContent) {
        if (pushContent != null && !pushContent.isEmpty()) return pushContent;
        try {
            String text = JSON.parseObject(content).getString("content");
            if ("RC:TxtMsg".equals(objectName) && text != null) return text;
        } catch (RuntimeException ignored) {
        }
        return "RC:ImgMsg".equals(objectName) ? "[Picture]" : "RC:LBSMsg".equals(objectName) ? "[Location]" : "[Message]";
    }

    /** Answers what take finds (taken under the store lock), else waits for a change until ms have passed. */
    private JSONArray hold(long ms, Supplier<JSONArray> take) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            long seen;
            synchronized (monitor) {
                seen = version;
            }
            JSONArray out;
            synchronized (s) {
                out = take.get();
            }
            long left = end - System.currentTimeMillis();
            if (!out.isEmpty() || left <= 0 || stopped) return out;
            synchronized (monitor) {
                if (version == seen && !stopped) monitor.wait(left);
            }
        }
    }

    private void changed() {
        synchronized (monitor) {
            version++;
            monitor.notifyAll();
        }
    }

    private Box box(Store.User u) {
        return boxes.computeIfAbsent(u.id, k -> new Box());
    }

    private Store.User imUser(Backend.Call c) {
        Store.User u = s.byRyToken(c.str("token"));
        if (u == null) throw new Backend.Fail(401, "Unknown IM token");
        return u;
    }

    /** The user of a current session; 409 when a newer im/connect replaced it. */
    private Store.User session(Backend.Call c) {
        Store.User u = imUser(c);
        if (!c.str("session").equals(box(u).session)) throw new Backend.Fail(409, "Connected elsewhere");
        return u;
    }
}

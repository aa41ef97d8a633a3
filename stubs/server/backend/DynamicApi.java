/* Part of the backend stand-in (see Backend): posts (feed, a user's posts, detail, publish, like, delete, report), their comments and replies, and the notices of likes and comments. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import static backend.LoginApi.REFUSED;

class DynamicApi {
    static final int PAGE_SIZE = 10, MAX_PICTURES = 9, MAX_TEXT = 1000, MAX_COMMENT = 300;
    private static final Map<Backend, DynamicApi> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    static class Post {
        int keyId, wide, high;
        Store.User author;
        long time = System.currentTimeMillis();
        String content, location, video, videoCapture;
        final List<String> pictures = new ArrayList<>();
        /** Who likes it: user id -> time. */
        final Map<Integer, Long> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    /** A comment; commentId is the first comment of its thread, parentid the comment answered (0 for none), to whom it is addressed (the post's owner for a first comment). */
    static class Comment {
        int keyId, commentId, parentid;
        Store.User from, to;
        String content;
    }

    /** A like (typing 0) or comment (typing 1) by actor, shown to owner. */
    static class Notice {
        Post post;
        Store.User owner, actor;
        int typing;
        String content;
        long time = System.currentTimeMillis();
        boolean read;
    }

    static class Report {
        int userId, keyId;
        long time = System.currentTimeMillis();
    }

    /** Newest last. */
    final List<Post> posts = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    private int nextPost = 1, nextComment = 1;

    DynamicApi(Backend b) {
        BY_BACKEND.put(b, this);
        Store s = b.store;
        // All posts (no aimUserId) or one user's; noReadNum = the caller's unread notices; isLookUnRead=1 asks for that count only.
        b.on("v14/user/getDynamicHomepageNew", c -> {
            Store.User me = c.user();
            JSONObject o = new JSONObject();
            o.put("noReadNum", mine(me, true).size());
            if (c.integer("isLookUnRead", 0) == 1) return o;
            String aim = c.str("aimUserId").trim();
            Store.User owner = aim.isEmpty() ? null : s.byId(aim);
            if (!aim.isEmpty() && owner == null) throw new Backend.Fail(REFUSED, "This user does not exist");
            List<Post> list = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post p = posts.get(i);
                if ((owner == null || p.author == owner) && visible(me, p.author)) list.add(p);
            }
            return page(o, list, c, p -> row(c, me, p));
        });
        // The caller's notices, newest first; reading them clears the unread count.
        b.on("v14/user/getDynamicMsgByUserIdNew", c -> {
            Store.User me = c.user();
            List<Notice> list = mine(me, false);
            JSONObject o = page(new JSONObject(), list, c, n -> notice(me, n));
            for (Notice n : list) n.read = true;
            return o;
        });
        b.on("v14/user/getDynamicInfoByKeyId", c -> row(c, c.user(), post(c, "keyId")));
        // isDeleted 0 likes, 1 unlikes; both are idempotent.
        b.on("v14/user/setDynamicLike", c -> {
            Store.User me = c.user();
            Post p = post(c, "keyId");
            int deleted = c.integer("isDeleted", -1);
            if (deleted == 0) {
                if (p.likes.putIfAbsent(me.id, System.currentTimeMillis()) == null) notify(p.author, me, p, 0, p.content);
            } else if (deleted == 1) {
                if (p.likes.remove(me.id) != null) notices.removeIf(n -> n.post == p && n.actor == me && n.typing == 0);
            } else {
                throw new Backend.Fail(REFUSED, "Invalid request");
            }
            return "";
        });
        b.on("v14/user/delDynamicInfoByKeyId", c -> {
            Store.User me = c.user();
            Post p = post(c, "keyId");
            if (p.author != me) throw new Backend.Fail(REFUSED, "You can only delete your own posts");
            posts.remove(p);
            notices.removeIf(n -> n.post == p);
            return "";
        });
        b.on("v14/user/saveReportDynamic", c -> {
            Store.User me = c.user();
            Post p = post(c, "keyId");
            if (p.author == me) throw new Backend.Fail(REFUSED, "You can't report your own post");
            for (Report r : reports) if (r.userId == me.id && r.keyId == p.keyId) return "";
            Report r = new Report();
            r.userId = me.id;
            r.keyId = p.keyId;
            reports.add(r);
            return "";
        });
        // A comment on the post, or (with fromUserId) a reply to its comment parentid; answers the new comment.
        b.on("v14/user/addDynamicComment", c -> {
            Store.User me = c.user();
            Post p = post(c, "dynamicId");
            String text = c.str("content").trim();
            if (text.isEmpty()) throw new Backend.Fail(REFUSED, "Please enter a comment");
            if (text.length() > MAX_COMMENT) throw new Backend.Fail(REFUSED, "The comment is too long");
            Comment k = new Comment();
            k.keyId = nextComment++;
            k.from = me;
            k.content = text;
            if (c.str("fromUserId").isEmpty()) {
                k.commentId = k.keyId;
                k.to = p.author;
            } else {
                Comment parent = null;
                for (Comment x : p.comments) if (x.keyId == c.integer("parentid", -1)) parent = x;
                if (parent == null) throw new Backend.Fail(REFUSED, "This comment no longer exists");
                // As the app allows: not one's own comment; only the owner's comments or those addressed to oneself.
                if (parent.from == me) throw new Backend.Fail(REFUSED, "You can't reply to your own comment");
                if (parent.from != p.author && parent.to != me) throw new Backend.Fail(REFUSED, "You can only reply to the post's owner");
                k.parentid = parent.keyId;
                k.commentId = parent.commentId;
                k.to = parent.from;
            }
            p.comments.add(k);
            notify(p.author, me, p, 1, text);
            if (k.to != p.author) notify(k.to, me, p, 1, text);
            return comment(me, k);
        });
        // Photos: picture = comma separated urls; or a video: video, videoCapture, wide, high. Both with content, location.
        b.on("v14/user/addDynamicInfo", c -> {
            Store.User me = c.user();
            Post p = new Post();
            p.author = me;
            p.content = c.str("content").trim();
            p.location = c.str("location").trim();
            p.video = BaseApi.served(c, c.str("video").trim());
            p.videoCapture = BaseApi.served(c, c.str("videoCapture").trim());
            p.wide = c.integer("wide", 0);
            p.high = c.integer("high", 0);
            for (String url : BaseApi.served(c, c.str("picture")).split(",")) if (!url.trim().isEmpty()) p.pictures.add(url.trim());
            if (p.content.isEmpty()) throw new Backend.Fail(REFUSED, "Please enter some text");
            if (p.content.length() > MAX_TEXT) throw new Backend.Fail(REFUSED, "The text is too long");
            if (p.pictures.isEmpty() == p.video.isEmpty()) throw new Backend.Fail(REFUSED, "Please add photos or one video");
            if (p.pictures.size() > MAX_PICTURES) throw new Backend.Fail(REFUSED, "At most " + MAX_PICTURES + " photos");
            p.keyId = nextPost++;
            posts.add(p);
            return row(c, me, p);
        });
    }

    /** For a profile's dynamicPictures: up to three pictures (or video covers) of the user's newest posts, comma separated. */
    static String dynamicPictures(Backend b, Store.User u) {
        DynamicApi api = BY_BACKEND.get(b);
        List<String> urls = new ArrayList<>();
        for (int i = api == null ? -1 : api.posts.size() - 1; i >= 0 && urls.size() < 3; i--) {
            Post p = api.posts.get(i);
            if (p.author != u) continue;
            for (String url : pictures(p)) if (urls.size() < 3) urls.add(url);
        }
        return String.join(",", urls);
    }

    /** The post named by the parameter key, if it exists and the caller may see it. */
    private Post post(Backend.Call c, String key) {
        Store.User me = c.user();
        int id = c.integer(key, -1);
        for (Post p : posts) if (p.keyId == id && visible(me, p.author)) return p;
        throw new Backend.Fail(REFUSED, "This post has been deleted");
    }

    /** The user's notices (only unread ones if asked), newest first, from users they may see. */
    private List<Notice> mine(Store.User me, boolean unread) {
        List<Notice> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.owner == me && !(unread && n.read) && visible(me, n.actor)) list.add(n);
        }
        return list;
    }

    private void notify(Store.User owner, Store.User actor, Post p, int typing, String content) {
        if (owner == actor) return;
        Notice n = new Notice();
        n.owner = owner;
        n.actor = actor;
        n.post = p;
        n.typing = typing;
        n.content = content;
        notices.add(n);
    }

    private static boolean visible(Store.User me, Store.User u) {
        return u == me || u.status == 0 && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id);
    }

    /** Puts page pageNumber (from 1) of list as rows, and the number of pages as pageNum. */
    private static <T> JSONObject page(JSONObject o, List<T> list, Backend.Call c, Function<T, Object> row) {
        int page = Math.min(Math.max(1, c.integer("pageNumber", 1)), 1 << 20);
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) rows.add(row.apply(list.get(i)));
        o.put("rows", rows);
        o.put("pageNum", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return o;
    }

    /** A user's name as the viewer sees it (their note on the user, if any). */
    private static String name(Store.User viewer, Store.User u) {
        String note = viewer.notes.get(u.id);
        return note == null || note.isEmpty() ? u.name : note;
    }

    private static List<String> pictures(Post p) {
        return p.video.isEmpty() ? p.pictures : p.videoCapture.isEmpty() ? Collections.emptyList() : Collections.singletonList(p.videoCapture);
    }

    /** A post as the app's DynamicBean / DynamicDetailBean. */
    private static JSONObject row(Backend.Call c, Store.User me, Post p) {
        Store.User u = p.author;
        JSONObject o = new JSONObject();
        o.put("keyId", p.keyId);
        o.put("userId", String.valueOf(u.id));
        o.put("name", name(me, u));
        o.put("headPortrait", u.headPortrait);
        o.put("isVip", u.vip ? 1 : 0);
        o.put("isApprove", LoginApi.approved(u));
        o.put("age", UserApi.age(u));
        o.put("height", u.height);
        o.put("weight", u.weight);
        o.put("constellation", UserApi.constellation(u.birthday, c.language));
        o.put("createTimeStamp", p.time);
        o.put("content", p.content);
        o.put("location", p.location);
        o.put("thumbs", p.likes.size());
        o.put("isLike", p.likes.containsKey(me.id) ? 1 : 0);
        o.put("video", p.video);
        o.put("videoCapture", p.videoCapture);
        o.put("wide", p.wide);
        o.put("high", p.high);
        o.put("pictureUrl", new JSONArray(new ArrayList<>(p.pictures)));
        JSONArray comments = new JSONArray();
        for (Comment k : p.comments) comments.add(comment(me, k));
        o.put("userCommentList", comments);
        return o;
    }

    /** A comment as the app's DynamicCommentBean. */
    private static JSONObject comment(Store.User me, Comment k) {
        JSONObject o = new JSONObject();
        o.put("keyId", k.keyId);
        o.put("commentId", k.commentId);
        o.put("parentid", k.parentid);
        o.put("comUserId", String.valueOf(k.from.id));
        o.put("comUserName", name(me, k.from));
        o.put("fromUserId", String.valueOf(k.to.id));
        o.put("fromUserName", name(me, k.to));
        o.put("content", k.content);
        return o;
    }

    /** A notice as the app's DynamicMessageBean. */
    private static JSONObject notice(Store.User me, Notice n) {
        JSONObject o = new JSONObject();
        o.put("dynamicId", n.post.keyId);
        o.put("userId", String.valueOf(n.actor.id));
        o.put("name", name(me, n.actor));
        o.put("headPortrait", n.actor.headPortrait);
        o.put("content", n.content);
        o.put("createTimeStamp", n.time);
        o.put("typing", n.typing);
        o.put("pictureUrl", new JSONArray(new ArrayList<>(pictures(n.post))));
        return o;
    }
}

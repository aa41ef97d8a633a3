/* Part of the backend stand-in (see Backend): the endpoints of private chat and group greetings. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.LoginApi.REFUSED;

class ChatApi {
    /** Group greetings a user may send a week, people offered per batch, the greeting texts offered. */
    static final int GREETINGS_A_WEEK = 3, BATCH = 6;
    static final long WEEK_MS = 7L * 24 * 60 * 60 * 1000;
    static final String[] GREETINGS = {"Hi, nice to meet you!", "Hello! How is your day going?", "Hi there, I liked your profile."};

    ChatApi(Backend b) {
        Store s = b.store;
        // Where a chat was opened from: remembered per pair.
        b.on("user/saveChatRel", c -> {
            Store.User me = c.user(), u = s.byId(c.str("aimUserId"));
            if (u == null || u == me) throw new Backend.Fail(REFUSED, "This user does not exist");
            me.chatRel.add(u.id);
            return "";
        });
        // The asking user's note on another user (empty removes it).
        b.on("v10/user/editNickname", c -> {
            Store.User me = c.user(), u = s.byId(c.str("mdUserId"));
            if (u == null) throw new Backend.Fail(REFUSED, "This user does not exist");
            String note = c.str("nickname").trim();
            if (note.length() > 20) throw new Backend.Fail(REFUSED, "The note is too long");
            if (note.isEmpty()) me.notes.remove(u.id);
            else me.notes.put(u.id, note);
            return "";
        });
        // People of the other sex to greet, most recently active first, a new batch each call; the weekly allowance.
        b.on("v12/user/getGroupSendInfo", c -> {
            Store.User me = c.user();
            List<Store.User> all = new ArrayList<>();
            for (Store.User u : s.users) if (u.sex != me.sex && UserApi.visible(me, u)) all.add(u);
            all.sort(Comparator.comparingLong((Store.User u) -> -u.activeAt));
            JSONArray rows = new JSONArray();
            int from = all.size() <= BATCH ? 0 : (me.greetBatch++ * BATCH) % all.size();
            for (int i = 0; i < Math.min(BATCH, all.size()); i++) {
                Store.User u = all.get((from + i) % all.size());
                JSONObject o = new JSONObject();
                o.put("userId", String.valueOf(u.id));
                o.put("name", u.name);
                o.put("headPortrait", u.headPortrait);
                o.put("country", Catalog.areaName(u.country, c.language));
                o.put("province", Catalog.areaName(u.province, c.language));
                o.put("city", Catalog.areaName(u.city, c.language));
                o.put("age", UserApi.age(u));
                o.put("height", u.height);
                rows.add(o);
            }
            JSONObject o = new JSONObject();
            o.put("userList", rows);
            o.put("msgList", GREETINGS);
            o.put("sayHiNum", GREETINGS_A_WEEK);
            o.put("surplusSayHiNum", left(me));
            return o;
        });
        // One greeting (from 0: group greeting) sent as a text message to each receiver; users who blocked the sender are skipped.
        b.on("v12/user/sendMessage", c -> {
            Store.User me = c.user();
            String text = c.str("message").trim();
            if (text.isEmpty()) throw new Backend.Fail(REFUSED, "Empty message");
            if (left(me) <= 0) throw new Backend.Fail(REFUSED, "No greetings left this week");
            List<Store.User> to = new ArrayList<>();
            for (String id : c.str("receiveIds").split(",")) {
                Store.User u = s.byId(id.trim());
                if (u != null && UserApi.visible(me, u)) to.add(u);
            }
            if (to.isEmpty()) throw new Backend.Fail(REFUSED, "Select at least one user");
            JSONObject content = new JSONObject();
            content.put("content", text);
            for (Store.User u : to) b.im.sendAs(me, String.valueOf(u.id), "RC:TxtMsg", content.toJSONString());
            me.greetings.add(System.currentTimeMillis());
            return "";
        });
    }

    private static int left(Store.User me) {
        me.greetings.removeIf(t -> t < System.currentTimeMillis() - WEEK_MS);
        return Math.max(0, GREETINGS_A_WEEK - me.greetings.size());
    }
}

/* Part of the backend stand-in (see Backend): main screen start-up, home cards and filter, profiles, likes, views, blocks, reports. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import static backend.LoginApi.REFUSED;

class UserApi {
    /** A passed card comes back after a day; liked ones never do. */
    static final long PASS_MS = 24 * 60 * 60 * 1000L;
    static final int CARDS = 10, ROWS = 20;
    private final Store s;

    UserApi(Backend b) {
        s = b.store;
        b.on("v13/user/special", c -> {
            me(c);
            JSONObject o = new JSONObject();
            o.put("switch", s.chatOpen ? "1" : "0");
            return o;
        });
        b.on("user/bindPushId", c -> {
            for (Store.User x : s.users) if (x.pushId.equals(c.str("registrationId"))) x.pushId = ""; // the device changed hands
            me(c).pushId = c.str("registrationId");
            return "";
        });
        b.on("user/getRyInfo", c -> {
            Store.User u = me(c);
            JSONObject o = new JSONObject();
            o.put("ryToken", u.ryToken);
            o.put("userId", String.valueOf(u.id));
            o.put("name", u.name);
            o.put("headPortrait", u.headPortrait);
            return o;
        });
        // Name and head of an IM user (ryId = user id, or the system account's), with the asking user's note on them.
        b.on("v10/user/findUserNameHead", c -> {
            Store.User u = s.byId(c.str("ryId")), asker = c.token == null ? null : s.byToken(c.token);
            JSONObject o = new JSONObject();
            if (Store.SYSTEM_ID.equals(c.str("ryId"))) {
                o.put("isDeleted", 0);
                o.put("userStatus", 0);
                o.put("name", Store.SYSTEM_NAME);
                o.put("headPortrait", b.url() + "files/" + Store.SYSTEM_HEAD);
                return o;
            }
            o.put("isDeleted", u == null || u.status == 2 ? 1 : 0);
            o.put("userStatus", u == null ? 2 : u.status);
            if (u == null) return o;
            o.put("name", u.name);
            o.put("headPortrait", u.headPortrait);
            o.put("nickname", asker == null ? "" : asker.notes.getOrDefault(u.id, ""));
            return o;
        });
        // Places near a position (the cities of the area table), nearest first, 10 a page.
        b.on("v14/user/getLocationPrompt", c -> {
            double lng = LoginApi.dbl(c, "lng"), lat = LoginApi.dbl(c, "lat");
            List<Catalog.Area> cities = new ArrayList<>();
            for (Catalog.Area a : Catalog.AREAS) if (a.lng != 0 || a.lat != 0) cities.add(a);
            cities.sort(Comparator.comparingDouble(a -> Catalog.km(lng, lat, a.lng, a.lat)));
            JSONArray rows = new JSONArray();
            for (Catalog.Area a : page(cities, c.integer("pageNumber", 1), CARDS)) {
                Catalog.Area province = Catalog.area(a.pid);
                JSONObject o = new JSONObject();
                o.put("poi", a.name(c.language));
                o.put("address", province.name(c.language) + ", " + Catalog.areaName(province.pid, c.language));
                o.put("lng", String.valueOf(a.lng));
                o.put("lat", String.valueOf(a.lat));
                rows.add(o);
            }
            JSONObject o = new JSONObject();
            o.put("rows", rows);
            o.put("pageNum", pages(cities.size(), CARDS));
            return o;
        });
        b.on("v13/user/getRoundUserList", this::roundUserList);
        b.on("v13/user/getUserPageList", this::userPageList);
        b.on("v12/user/strokeUser", c -> {
            Store.User me = me(c);
            long now = System.currentTimeMillis();
            for (String key : new String[]{"like", "notLike"}) {
                JSONArray array = c.params.getJSONArray(key);
                if (array == null) continue;
                for (int i = 0; i < array.size(); i++) {
                    Store.User u = s.byId(array.getJSONObject(i).getString("strokeUserId"));
                    if (u == null || u == me) continue;
                    if (key.equals("like")) {
                        if (me.likes.put(u.id, now) == null) ImApi.notice(c, u, me, true);
                        me.passes.remove(u.id);
                    } else {
                        me.passes.put(u.id, now);
                    }
                }
            }
            return "";
        });
        b.on("v12/user/getUserInfo", this::userInfo);
        b.on("user/addSeeInfo", c -> {
            Store.User me = me(c), u = user(c, "seeUserId");
            if (u != me) {
                Long before = u.seenBy.remove(me.id);
                u.seenBy.put(me.id, System.currentTimeMillis());
                if (before == null || before + ImApi.SEEN_AGAIN_MS < System.currentTimeMillis()) ImApi.notice(c, u, me, false);
            }
            return "";
        });
        // Like (isDeleted 0) or take back a like (isDeleted 1).
        b.on("user/isLike", c -> {
            Store.User me = me(c), u = user(c, "likeUserId");
            if (u == me) throw new Backend.Fail(REFUSED, "You cannot like yourself");
            if (c.integer("isDeleted", 0) == 1) me.likes.remove(u.id);
            else if (me.likes.put(u.id, System.currentTimeMillis()) == null) ImApi.notice(c, u, me, true);
            return "";
        });
        b.on("v12/user/getPeopleApprove", this::peopleApprove);
        b.on("v12/user/hideAndNumber", c -> {
            Store.User me = me(c), u = user(c, "targetUserId");
            JSONObject o = new JSONObject();
            String[] keys = {"authentication", "education", "estate", "car", "enterprise"};
            for (int i = 0; i < keys.length; i++) {
                JSONObject part = new JSONObject();
                part.put("hideType", u.hide[i]);
                part.put("isApprove", u.certs.containsKey(i) ? 1 : 0);
                o.put(keys[i], part);
            }
            o.put("remainingTimes", me.remainingTimes);
            return o;
        });
        // Private photos: "1" when the asking user has opened them to applyId; seeApply opens (1) or takes back (2).
        b.on("user/getApplyStatus", c -> me(c).grantedTo.containsKey(user(c, "applyId").id) ? "1" : "0");
        b.on("user/seeApply", c -> {
            Store.User me = me(c), u = user(c, "applyId");
            int status = c.integer("applyStatus", 0);
            if (u == me || (status != 1 && status != 2)) throw new Backend.Fail(REFUSED, "Invalid request");
            if (status == 1) me.grantedTo.put(u.id, System.currentTimeMillis());
            else me.grantedTo.remove(u.id);
            return "";
        });
        b.on("v9/user/getStrokeUserInfo", c -> {
            Store.User me = me(c), u = user(c, "userId");
            JSONObject o = new JSONObject();
            o.put("name", u.name);
            o.put("headPortrait", u.headPortrait);
            o.put("lifePhotos", String.join(",", u.lifePhotos));
            o.put("privatePhotos", String.join(",", u.privatePhotos));
            o.put("canSeePriPhoto", canSeePriPhoto(me, u));
            return o;
        });
        b.on("v10/user/getReportContent", c -> Catalog.labels(Catalog.REPORT_REASONS, "reportId", c.language));
        b.on("v12/user/addReport", c -> {
            Store.User me = me(c), u = user(c, "reportUserId");
            if (u == me) throw new Backend.Fail(REFUSED, "You cannot report yourself");
            // A listed reason, or (the last one, "Other") a reason in the reporter's own words without a key.
            if (Catalog.label(Catalog.REPORT_REASONS, c.str("reportKeyId")) == null && (!c.str("reportKeyId").isEmpty() || c.str("reasons").isBlank()))
                throw new Backend.Fail(REFUSED, "Please choose a reason");
            Store.Report r = new Store.Report();
            r.from = me.id;
            r.to = u.id;
            r.keyId = c.str("reportKeyId");
            r.reasons = c.str("reasons");
            r.screenshot = BaseApi.served(c, c.str("screenshot"));
            s.reports.add(r);
            return "";
        });
        b.on("user/addBlacklist", c -> {
            Store.User me = me(c), u = user(c, "blackId");
            if (u == me) throw new Backend.Fail(REFUSED, "You cannot block yourself");
            me.blacklist.add(u.id);
            return "";
        });
        b.on("user/removeBlacklist", c -> {
            me(c).blacklist.remove(user(c, "blackId").id);
            return "";
        });
        b.on("v10/user/iLikeList", c -> likeList(c, 0));
        b.on("v10/user/likeMeList", c -> likeList(c, 1));
        b.on("v10/user/seeMeList", c -> likeList(c, 2));
    }

    // ---- lists ----

    /** Home cards: others of the other sex not yet liked or (within a day) passed, nearest first, 10 at a time after card keyId. */
    private Object roundUserList(Backend.Call c) {
        Store.User me = me(c);
        double[] at = origin(c, me, "pox", "poy");
        long now = System.currentTimeMillis();
        List<Store.User> list = new ArrayList<>();
        long nextPass = Long.MAX_VALUE;
        for (Store.User u : s.users) {
            if (!visible(me, u) || u.sex == me.sex || me.likes.containsKey(u.id) || !matches(c, me, u, at)) continue;
            Long passed = me.passes.get(u.id);
            if (passed != null && passed + PASS_MS > now) nextPass = Math.min(nextPass, passed + PASS_MS);
            else list.add(u);
        }
        Comparator<Store.User> order = Comparator.comparingDouble((Store.User u) -> distanceKm(at, u)).thenComparingInt(u -> u.id);
        list.sort(order);
        Store.User after = s.byId(c.str("keyId"));
        if (after != null) list.removeIf(u -> order.compare(u, after) <= 0);
        List<Store.User> cards = list.subList(0, Math.min(CARDS, list.size()));
        JSONArray rows = new JSONArray();
        for (Store.User u : cards) {
            JSONObject o = brief(c, u, at);
            o.put("keyId", u.id);
            o.put("sex", u.sex);
            o.put("photoAllNum", 1 + u.lifePhotos.size() + u.privatePhotos.size());
            rows.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("userList", rows);
        // The last batch names its last card; an empty one says when passed cards come back.
        o.put("endKeyId", !cards.isEmpty() && cards.size() == list.size() ? cards.get(cards.size() - 1).id : 0);
        o.put("endTime", cards.isEmpty() && nextPass != Long.MAX_VALUE ? (nextPass - now + 999) / 1000 : -1);
        return o;
    }

    /** The browse tabs: 1 most liked, 2 newest, 3 most recently active, 4 VIP only; the filter applies. */
    private Object userPageList(Backend.Call c) {
        Store.User me = me(c);
        double[] at = origin(c, me, "pox", "poy");
        int type = c.integer("listType", 1);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users)
            if (visible(me, u) && u.sex != me.sex && (type != 4 || u.vip) && matches(c, me, u, at)) list.add(u);
        Comparator<Store.User> order = type == 1 ? Comparator.comparingInt(u -> -likedNum(u))
                : type == 2 ? Comparator.comparingLong(u -> -u.createdAt) : Comparator.comparingLong(u -> -u.activeAt);
        list.sort(order.thenComparingInt(u -> u.id));
        JSONArray rows = new JSONArray();
        for (Store.User u : page(list, c.integer("pageNumber", 1), ROWS)) rows.add(brief(c, u, at));
        JSONObject o = new JSONObject();
        o.put("rows", rows);
        o.put("pageNum", pages(list.size(), ROWS));
        o.put("dataType", 0);
        return o;
    }

    /** 0 whom I like, 1 who like me, 2 who saw me; newest first, or nearest first with disOrder=1. */
    private Object likeList(Backend.Call c, int kind) {
        Store.User me = me(c);
        if (kind == 1) me.likeMeReadAt = System.currentTimeMillis();
        if (kind == 2) me.seeMeReadAt = System.currentTimeMillis();
        double[] at = origin(c, me, "pox", "poy");
        List<Store.User> list = new ArrayList<>();
        Map<Store.User, Long> times = new HashMap<>();
        for (Store.User u : s.users) {
            Long time = kind == 0 ? me.likes.get(u.id) : kind == 1 ? u.likes.get(me.id) : me.seenBy.get(u.id);
            if (time == null || !visible(me, u)) continue;
            list.add(u);
            times.put(u, time);
        }
        ToDoubleFunction<Store.User> key = c.integer("disOrder", 0) == 1 ? u -> distanceKm(at, u) : u -> -times.get(u);
        list.sort(Comparator.comparingDouble(key).thenComparingInt(u -> u.id));
        JSONArray rows = new JSONArray();
        for (Store.User u : page(list, c.integer("pageNumber", 1), ROWS)) {
            JSONObject o = brief(c, u, at);
            o.put("likedEach", me.likes.containsKey(u.id) && u.likes.containsKey(me.id) ? "1" : "0");
            rows.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("rows", rows);
        o.put("pageNum", pages(list.size(), ROWS));
        return o;
    }

    // ---- a profile ----

    private Object userInfo(Backend.Call c) {
        Store.User me = me(c), u = user(c, "aimUserId");
        LoginApi.checkUsable(u);
        double[] at = origin(c, me, "pox", "poy");
        JSONObject o = brief(c, u, at);
        o.put("ryId", String.valueOf(u.id));
        o.put("nickname", me.notes.getOrDefault(u.id, ""));
        o.put("sex", u.sex);
        o.put("constellation", constellation(u.birthday, c.language));
        o.put("vipLevel", u.vipLevel);
        o.put("countryName", names(u.country));
        o.put("provinceName", names(u.province));
        o.put("cityName", names(u.city));
        o.put("dynamicPictures", DynamicApi.dynamicPictures(c.backend, u));
        o.put("lifePhotos", String.join(",", u.lifePhotos));
        o.put("videoAuth", u.videoAuth);
        o.put("checkManually", 0);
        String[] checks = {null, "educationCheck", "estateCheck", "carCheck", "enterpriseCheck"};
        for (int i = 1; i < checks.length; i++) o.put(checks[i], u.certs.containsKey(i) ? 1 : 0);
        String[] hides = {"hideAuthentication", "hideEducation", "hideEstate", "hideCar", "hideEnterprise", "hideSocialAccount"};
        for (int i = 0; i < hides.length; i++) o.put(hides[i], u.hide[i]);
        o.put("aimId", u.aimId);
        JSONArray aims = Catalog.pick(Catalog.AIMS, u.aimId, c.language);
        List<String> aimNames = new ArrayList<>();
        for (Object a : aims) aimNames.add(((JSONObject) a).getString("value"));
        o.put("friendAim", String.join(",", aimNames));
        o.put("aimList", aims);
        o.put("wantedList", Catalog.pick(Catalog.HOPES, u.wantedId, c.language));
        o.put("selfIntroduction", u.selfIntroduction);
        o.put("canSeePriPhoto", canSeePriPhoto(me, u));
        o.put("likedEach", me.likes.containsKey(u.id) && u.likes.containsKey(me.id) ? "1" : "0");
        o.put("isLiked", me.likes.containsKey(u.id) ? "1" : "0");
        o.put("likedNum", String.valueOf(likedNum(u)));
        JSONObject priv = new JSONObject();
        priv.put("annualIncomeLow", u.incomeLow);
        priv.put("annualIncomeHigh", u.incomeHigh);
        priv.put("job", u.job);
        priv.put("maritalStatus", u.maritalStatus);
        priv.put("smoke", u.smoke);
        priv.put("drink", u.drink);
        priv.put("privatePhotos", String.join(",", u.privatePhotos));
        priv.put("hobbyList", new JSONArray());
        JSONObject details = new JSONObject();
        details.put("user", o);
        details.put("userPrivate", priv);
        details.put("remainingTimes", me.remainingTimes);
        details.put("socialAccountNum", me.socialAccountNum);
        details.put("samHobbyNum", 0);
        return details;
    }

    /**
     * Unlocks a certification (type 0-4) or the contact accounts (type 5) of a user: VIP only (one's own always),
     * not when hidden, each first look at a user's item spends one of the viewer's unlocks.
     */
    private Object peopleApprove(Backend.Call c) {
        Store.User me = me(c), u = user(c, "targetUserId");
        int type = c.integer("type", -1);
        if (type < 0 || type > 5) throw new Backend.Fail(REFUSED, "Invalid request");
        JSONObject cert = type == 5 ? null : u.certs.get(type);
        if (type < 5 && cert == null && !(type == 0 && !u.videoAuth.isEmpty())) throw new Backend.Fail(REFUSED, "Not certified yet");
        if (u != me) {
            if (!me.vip) throw new Backend.Fail(REFUSED, "Only VIP members can view this");
            if (u.hide[type] != 0) throw new Backend.Fail(REFUSED, "This user has hidden it");
            if (me.unlocked.add(u.id + ":" + type)) {
                boolean social = type == 5;
                if ((social ? me.socialAccountNum : me.remainingTimes) <= 0) {
                    me.unlocked.remove(u.id + ":" + type);
                    throw new Backend.Fail(REFUSED, "No views left");
                }
                if (social) me.socialAccountNum--;
                else me.remainingTimes--;
            }
        }
        JSONObject o = new JSONObject();
        if (cert != null) o.putAll(cert);
        if (type == 0 && !o.containsKey("headImage")) o.put("headImage", "");
        if (type == 5) {
            o.put("qq", u.qq);
            o.put("wechat", u.wechat);
            o.put("facebook", u.facebook);
            o.put("email", u.email);
        }
        o.put("remainingTimes", me.remainingTimes);
        o.put("socialAccountNum", me.socialAccountNum);
        return o;
    }

    // ---- helpers ----

    /** The signed-in user, marked active. */
    private static Store.User me(Backend.Call c) {
        Store.User u = c.user();
        u.activeAt = System.currentTimeMillis();
        return u;
    }

    private Store.User user(Backend.Call c, String key) {
        Store.User u = s.byId(c.str(key));
        if (u == null) throw new Backend.Fail(REFUSED, "This user does not exist");
        return u;
    }

    /** Neither blocked by the other, not oneself, account usable. */
    static boolean visible(Store.User me, Store.User u) {
        return u != me && u.status == 0 && !me.blacklist.contains(u.id) && !u.blacklist.contains(me.id);
    }

    /** The position sent (remembered as the user's place), else the user's last known one. */
    private static double[] origin(Backend.Call c, Store.User me, String lngKey, String latKey) {
        double lng = LoginApi.dbl(c, lngKey), lat = LoginApi.dbl(c, latKey);
        if (lng != 0 || lat != 0) {
            me.lng = lng;
            me.lat = lat;
        }
        return new double[]{me.lng, me.lat};
    }

    /** km from a position to a user; unknown sorts last. */
    private static double distanceKm(double[] at, Store.User u) {
        if ((at[0] == 0 && at[1] == 0) || (u.lng == 0 && u.lat == 0)) return Double.MAX_VALUE;
        return Catalog.km(at[0], at[1], u.lng, u.lat);
    }

    /** The row fields all lists share. */
    private static JSONObject brief(Backend.Call c, Store.User u, double[] at) {
        JSONObject o = new JSONObject();
        o.put("userId", String.valueOf(u.id));
        o.put("name", u.name);
        o.put("headPortrait", u.headPortrait);
        o.put("isVip", u.vip ? 1 : 0);
        o.put("vipLevel", u.vipLevel);
        o.put("isApprove", LoginApi.approved(u));
        o.put("age", age(u));
        o.put("height", u.height);
        o.put("weight", u.weight);
        o.put("country", Catalog.areaName(u.country, c.language));
        o.put("province", Catalog.areaName(u.province, c.language));
        o.put("city", Catalog.areaName(u.city, c.language));
        double km = distanceKm(at, u);
        o.put("distanceStr", km == Double.MAX_VALUE ? "0" : String.format(java.util.Locale.US, "%.1f", Math.max(0.1, km)));
        return o;
    }

    /** The filter the app sends (SugarConst.filter2Map); absent keys do not filter. */
    private boolean matches(Backend.Call c, Store.User me, Store.User u, double[] at) {
        JSONObject p = c.params;
        if (!in(p, "ageLow", "ageHigh", age(u)) || !in(p, "heightLow", "heightHigh", u.height) || !in(p, "weightLow", "weightHigh", u.weight))
            return false;
        if (p.containsKey("annualIncomeLow") && (u.incomeHigh <= 0 || u.incomeHigh < p.getIntValue("annualIncomeLow") || u.incomeLow > p.getIntValue("annualIncomeHigh")))
            return false;
        int location = c.integer("location", 0);
        if (location == 1 && distanceKm(at, u) > c.integer("dis", Integer.MAX_VALUE)) return false;
        if (location >= 2 && ((p.containsKey("country") && p.getIntValue("country") != u.country)
                || (p.containsKey("province") && p.getIntValue("province") != u.province) || (p.containsKey("city") && p.getIntValue("city") != u.city)))
            return false;
        if (c.integer("isVip", 0) == 1 && !u.vip) return false;
        if (c.integer("privatePhoto", 0) == 1 && u.privatePhotos.isEmpty()) return false;
        if (c.integer("like", 0) == 1 && !me.likes.containsKey(u.id)) return false;
        if (c.integer("belike", 0) == 1 && !u.likes.containsKey(me.id)) return false;
        if (c.integer("beSeen", 0) == 1 && !me.seenBy.containsKey(u.id)) return false;
        String[][] options = {{"shape", u.shape}, {"education", u.education}, {"smoke", u.smoke}, {"drink", u.drink},
                {"race", u.race}, {"maritalStatus", u.maritalStatus}, {"tattoo", u.tattoo}};
        for (String[] option : options) {
            String wanted = c.str(option[0]);
            if (!wanted.isEmpty() && !Arrays.asList(wanted.split(",")).contains(option[1])) return false;
        }
        return true;
    }

    private static boolean in(JSONObject p, String lowKey, String highKey, int value) {
        return !p.containsKey(lowKey) || (value >= p.getIntValue(lowKey) && value <= p.getIntValue(highKey));
    }

    private int likedNum(Store.User u) {
        int n = 0;
        for (Store.User x : s.users) if (x.likes.containsKey(u.id)) n++;
        return n;
    }

    private static int canSeePriPhoto(Store.User me, Store.User u) {
        return me == u || u.grantedTo.containsKey(me.id) ? 1 : 0;
    }

    static int age(Store.User u) {
        try {
            return Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    private static JSONObject names(int areaId) {
        Catalog.Area a = Catalog.area(areaId);
        return a == null ? null : a.names();
    }

    private static final String[][] SIGNS = {
            {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"},
            {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"},
            {"摩羯座", "水瓶座", "雙魚座", "白羊座", "金牛座", "雙子座", "巨蟹座", "獅子座", "處女座", "天秤座", "天蠍座", "射手座"}};
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    static String constellation(String birthday, String language) {
        try {
            LocalDate d = LocalDate.parse(birthday);
            int m = d.getMonthValue(), i = (d.getDayOfMonth() < SIGN_STARTS[m - 1] ? m - 1 : m) % 12;
            return SIGNS["zh".equals(language) ? 1 : "cht".equals(language) ? 2 : 0][i];
        } catch (Exception e) {
            return "";
        }
    }

    private static <T> List<T> page(List<T> list, int number, int size) {
        int from = Math.max(0, (number - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }
}

/* Part of the backend stand-in (see Backend): the me tab, editing one's profile and photos, private-photo grants, feedback. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.LoginApi.REFUSED;
import static backend.LoginApi.str;

class ProfileApi {
    /** Hobby groups (icon file, then label rows {id, en, zh, cht}). */
    static final String[][][] HOBBIES = {
            {{"hobby-sport.png"}, {"101", "Running", "跑步", "跑步"}, {"102", "Swimming", "游泳", "游泳"}, {"103", "Yoga", "瑜伽", "瑜伽"}},
            {{"hobby-art.png"}, {"201", "Music", "音乐", "音樂"}, {"202", "Painting", "绘画", "繪畫"}, {"203", "Photography", "摄影", "攝影"}},
            {{"hobby-life.png"}, {"301", "Cooking", "烹饪", "烹飪"}, {"302", "Travel", "旅行", "旅行"}, {"303", "Reading", "阅读", "閱讀"}}};

    ProfileApi(Backend b) {
        Store s = b.store;
        for (String[][] group : HOBBIES) s.files.put(group[0][0], BaseApi.image(new Color(0x7FA8E9)));
        b.on("v12/user/getUserSimInfo", c -> {
            Store.User u = c.user();
            JSONObject o = new JSONObject();
            o.put("name", u.name);
            o.put("headPortrait", u.headPortrait);
            o.put("infoPercent", LoginApi.infoPercent(u) + "%");
            o.put("checkStatus", 0);
            o.put("isVip", u.vip ? 1 : 0);
            o.put("vipExpireTime", u.vipTime);
            o.put("vipLevel", u.vipLevel);
            o.put("isApprove", LoginApi.approved(u));
            JSONObject cert = u.certs.get(0);
            o.put("authExpireTime", cert == null ? "" : str(cert, "authExpireTime"));
            // Certified kinds when there are any, else minus the kinds not yet certified.
            int certified = 0;
            for (int i = 0; i < 5; i++) if (u.certs.containsKey(i)) certified++;
            o.put("authNum", certified > 0 ? certified : -5);
            return o;
        });
        b.on("v12/user/getEditUserInfo", c -> {
            Store.User u = c.user();
            JSONObject o = new JSONObject();
            o.put("userId", String.valueOf(u.id));
            o.put("name", u.name);
            o.put("birthday", u.birthday);
            int[] ids = {u.country, u.province, u.city};
            String[] keys = {"country", "province", "city"};
            for (int i = 0; i < 3; i++) {
                o.put(keys[i] + "Id", String.valueOf(Catalog.area(ids[i]) == null ? -1 : ids[i]));
                o.put(keys[i], Catalog.areaName(ids[i], c.language));
            }
            o.put("height", u.height);
            o.put("weight", u.weight);
            o.put("annualIncomeLow", u.incomeLow);
            o.put("annualIncomeHigh", u.incomeHigh);
            o.put("wechat", u.wechat);
            o.put("facebook", u.facebook);
            o.put("qq", u.qq);
            o.put("email", u.email);
            o.put("aimId", u.aimId);
            o.put("aimList", Catalog.pick(Catalog.AIMS, u.aimId, c.language));
            o.put("allAimList", Catalog.labels(Catalog.AIMS, "aimId", c.language));
            o.put("wantedId", u.wantedId);
            o.put("wantedList", Catalog.pick(Catalog.HOPES, u.wantedId, c.language));
            o.put("allWantedList", Catalog.labels(Catalog.HOPES, "aimId", c.language));
            o.put("selfIntroduction", u.selfIntroduction);
            o.put("job", u.job);
            o.put("newHobby", u.hobby);
            o.put("education", u.education);
            o.put("maritalStatus", u.maritalStatus);
            o.put("drink", u.drink);
            o.put("smoke", u.smoke);
            o.put("race", u.race);
            return o;
        });
        b.on("v12/user/getMyAlbums", c -> {
            Store.User u = c.user();
            JSONObject o = new JSONObject();
            o.put("headPortrait", u.headPortrait);
            o.put("lifePhotos", String.join(",", u.lifePhotos));
            o.put("privatePhotos", String.join(",", u.privatePhotos));
            return o;
        });
        b.on("v12/user/getHobbieAimList", c -> {
            JSONArray groups = new JSONArray();
            for (String[][] group : HOBBIES) {
                JSONObject g = new JSONObject();
                g.put("url", b.url() + "files/" + group[0][0]);
                g.put("list", Catalog.labels(Arrays.copyOfRange(group, 1, group.length), "aimId", c.language));
                groups.add(g);
            }
            return groups;
        });
        b.on("v12/user/fastSaveUserInfo", c -> save(c, c.user()));
        // The users this user opened the private photos to, newest grant first.
        b.on("user/getApplyList", c -> {
            Store.User me = c.user();
            List<Map.Entry<Integer, Long>> grants = new ArrayList<>(me.grantedTo.entrySet());
            grants.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            JSONArray rows = new JSONArray();
            for (Map.Entry<Integer, Long> g : grants) {
                Store.User u = s.byId(String.valueOf(g.getKey()));
                if (u == null || u.status != 0) continue;
                JSONObject o = new JSONObject();
                o.put("userId", String.valueOf(u.id));
                o.put("name", u.name);
                o.put("headPortrait", u.headPortrait);
                o.put("updateTimestamp", String.valueOf(g.getValue()));
                rows.add(o);
            }
            return rows;
        });
        b.on("user/userFeedBack", c -> {
            Store.User me = c.user();
            String content = c.str("content").trim();
            if (content.isEmpty()) throw new Backend.Fail(REFUSED, "Please enter your feedback");
            s.feedbacks.add(me.id + ":" + c.integer("userType", 0) + ":" + content);
            return "";
        });
    }

    /** Applies the profile the edit screen sends ({user, userPrivate}); keys left out stay as they were. */
    private static Object save(Backend.Call c, Store.User u) {
        JSONObject user = c.params.getJSONObject("user"), priv = c.params.getJSONObject("userPrivate");
        if (user == null) user = new JSONObject();
        if (priv == null) priv = new JSONObject();
        if (user.containsKey("name") && str(user, "name").trim().isEmpty()) throw new Backend.Fail(REFUSED, "Please enter a name");
        LocalDate birthday = null;
        if (!str(user, "birthdayStr").isEmpty()) {
            try {
                birthday = LocalDate.parse(str(user, "birthdayStr"));
            } catch (Exception e) {
                throw new Backend.Fail(REFUSED, "Please choose a birthday");
            }
            if (Period.between(birthday, LocalDate.now()).getYears() < 18) throw new Backend.Fail(REFUSED, "You must be at least 18 years old");
        }
        if (user.containsKey("name")) u.name = str(user, "name").trim();
        if (birthday != null) u.birthday = birthday.toString();
        if (user.containsKey("city")) {
            Catalog.Area city = Catalog.area(num(user, "city")), province = Catalog.area(city != null ? city.pid : num(user, "province"));
            u.city = city == null ? -1 : city.id;
            u.province = province == null ? -1 : province.id;
            u.country = province != null ? province.pid : Catalog.area(num(user, "country")) == null ? -1 : num(user, "country");
            if (city != null) {
                u.lng = city.lng;
                u.lat = city.lat;
            }
        }
        if (user.containsKey("height")) u.height = num(user, "height");
        if (user.containsKey("weight")) u.weight = num(user, "weight");
        if (user.containsKey("aimId")) u.aimId = str(user, "aimId");
        if (user.containsKey("wantedId")) u.wantedId = str(user, "wantedId");
        if (user.containsKey("selfIntroduction")) u.selfIntroduction = str(user, "selfIntroduction");
        if (!str(user, "headPortrait").isEmpty()) u.headPortrait = BaseApi.served(c, str(user, "headPortrait"));
        if (user.containsKey("lifePhotos")) setList(u.lifePhotos, BaseApi.served(c, str(user, "lifePhotos")));
        if (priv.containsKey("privatePhotos")) setList(u.privatePhotos, BaseApi.served(c, str(priv, "privatePhotos")));
        if (priv.containsKey("annualIncomeHigh")) {
            u.incomeLow = num(priv, "annualIncomeLow");
            u.incomeHigh = num(priv, "annualIncomeHigh");
        }
        if (priv.containsKey("wechat")) u.wechat = str(priv, "wechat");
        if (priv.containsKey("facebook")) u.facebook = str(priv, "facebook");
        if (priv.containsKey("qq")) u.qq = str(priv, "qq");
        if (priv.containsKey("job")) u.job = str(priv, "job");
        if (priv.containsKey("newHobby")) u.hobby = str(priv, "newHobby");
        if (priv.containsKey("education")) u.education = str(priv, "education");
        if (priv.containsKey("maritalStatus")) u.maritalStatus = str(priv, "maritalStatus");
        if (priv.containsKey("drink")) u.drink = str(priv, "drink");
        if (priv.containsKey("smoke")) u.smoke = str(priv, "smoke");
        if (priv.containsKey("race")) u.race = str(priv, "race");
        JSONObject o = new JSONObject();
        o.put("persent", LoginApi.infoPercent(u) + "%");
        String[] keys = {"countryName", "provinceName", "cityName"};
        int[] ids = {u.country, u.province, u.city};
        for (int i = 0; i < 3; i++) if (Catalog.area(ids[i]) != null) o.put(keys[i], Catalog.area(ids[i]).names());
        return o;
    }

    private static void setList(List<String> list, String commaSeparated) {
        list.clear();
        for (String item : commaSeparated.split(",")) if (!item.trim().isEmpty()) list.add(item.trim());
    }

    /** The number under key; 0 when absent or not a number (no area has id 0). */
    private static int num(JSONObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

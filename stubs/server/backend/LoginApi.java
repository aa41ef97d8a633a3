/* Part of the backend stand-in (see Backend): phone (SMS code) and email login, password reset, sign-up and its tables, uploads. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.Period;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

class LoginApi {
    /** A refused request whose message the app shows (any code but 200, 400, 401 and 500). */
    static final int REFUSED = 300;
    /** v12/user/login: this account is unknown, the app goes to sign-up. */
    static final int NEED_REGISTER = 400;
    static final long CODE_LIFE_MS = 10 * 60 * 1000;
    static final String WRONG_CODE = "Wrong verification code";
    static final String PASSWORD = "(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,16}";
    private final Random random = new Random();

    LoginApi(Backend b) {
        Store s = b.store;
        b.on("v7/user/areaNumberList", c -> new JSONArray(java.util.Arrays.asList((Object[]) Catalog.AREA_CODES)));
        b.on("v7/user/sendVerCode", c -> {
            String area = c.str("areaCode").trim(), phone = c.str("phone").trim();
            if (!phone.matches("[0-9]{4,15}") || !area.matches("[0-9]{1,4}")) throw new Backend.Fail(REFUSED, "Please enter a valid phone number");
            Store.SmsCode code = new Store.SmsCode();
            code.code = String.format("%04d", random.nextInt(10000));
            code.expires = System.currentTimeMillis() + CODE_LIFE_MS;
            s.smsCodes.put(area + " " + phone, code);
            // The code is only printed to standard output and no SMS is sent, unlike the real
            // sign-in, which must reach the phone. It stays in smsCodes under "area phone" for
            // CODE_LIFE_MS, and a second request replaces it.
            System.out.println("SMS code for " + phone + ": " + code.code);
            return "";
        });
        // "1" for a code that matches, "0" for one that does not; no live code at all is refused.
        b.on("v7/user/matchVerCode", c -> {
            try {
                checkCode(s, c.str("areaCode"), c.str("phone"), c.str("verCode"));
                return "1";
            } catch (Backend.Fail f) {
                if (f.getMessage().equals(WRONG_CODE)) return "0";
                throw f;
            }
        });
        b.on("v12/user/login", c -> {
            int type = c.integer("type", -1);
            Store.User u = null;
            if (type == 2) {
                checkCode(s, c.str("areaNumber"), c.str("userPhone"), c.str("verCode"));
                for (Store.User x : s.users) if (x.phone.equals(c.str("userPhone").trim()) && x.areaCode.equals(c.str("areaNumber").trim())) u = x;
                if (u == null) throw new Backend.Fail(NEED_REGISTER, "Please sign up first");
                s.smsCodes.remove(u.areaCode + " " + u.phone);
            } else if (type == 3) {
                u = byEmail(s, c.str("loginEmail"));
                if (u == null) throw new Backend.Fail(NEED_REGISTER, "Please sign up first");
                if (!u.password.equals(c.str("emailPassWord"))) throw new Backend.Fail(REFUSED, "Incorrect email or password");
            } else {
                // Types 0 and 1 carry a third-party sign-in code that only the third party could check.
                throw new Backend.Fail(REFUSED, "This sign-in method is not available");
            }
            checkUsable(u);
            u.activeAt = System.currentTimeMillis();
            return loginBean(u);
        });
        b.on("v12/user/changeEmailPassword", c -> {
            Store.User u = byEmail(s, c.str("userEmail"));
            if (u == null) throw new Backend.Fail(REFUSED, "This email is not registered");
            String password = c.str("emailPassWord");
            if (!password.matches(PASSWORD)) throw new Backend.Fail(REFUSED, "The password must be 6-16 letters and digits");
            u.password = password;
            return "";
        });
        b.on("v13/user/register", c -> register(s, c));
        b.on("v10/user/getIdByLngLat", c -> {
            Catalog.Area city = Catalog.nearestCity(dbl(c, "lng"), dbl(c, "lat"), 200);
            JSONObject o = new JSONObject();
            if (city == null || (dbl(c, "lng") == 0 && dbl(c, "lat") == 0)) return o;
            Catalog.Area province = Catalog.area(city.pid), country = Catalog.area(province.pid);
            o.put("countryId", country.id);
            o.put("countryName", country.name(c.language));
            o.put("provinceId", province.id);
            o.put("provinceName", province.name(c.language));
            o.put("cityId", city.id);
            o.put("cityName", city.name(c.language));
            return o;
        });
        b.on("v1/user/getAreaByPid", c -> {
            JSONArray array = new JSONArray();
            for (Catalog.Area a : Catalog.children(c.integer("pid", 0))) {
                JSONObject o = new JSONObject();
                o.put("id", a.id);
                o.put("value", a.name(c.language));
                o.put("childNum", Catalog.children(a.id).size());
                array.add(o);
            }
            return array;
        });
        b.on("v10/user/choiceFriendAimList", c -> Catalog.labels(Catalog.AIMS, "aimId", c.language));
        b.on("v12/user/getHopeGetList", c -> Catalog.labels(Catalog.HOPES, "aimId", c.language));
        // Upload tokens are handed out before sign-up too (the sign-up's head photo is uploaded first).
        b.on("v1/user/getQiniuyunToken", c -> {
            // The token is a random string that upload/put only looks up in uploadTokens. A real
            // Qiniu upload token is signed with the account's keys and carries an upload policy.
            // These stub tokens never expire and are never removed after use.
            String token = "up-" + UUID.randomUUID().toString().replace("-", "");
            s.uploadTokens.add(token);
            return token;
        });
        // The Qiniu upload stand-in: POST upload/put?key=K, "Authorization: UpToken T", body = the bytes.
        b.on("upload/put", c -> {
            String auth = String.valueOf(c.headers.getFirst("Authorization"));
            if (!auth.startsWith("UpToken ") || !s.uploadTokens.contains(auth.substring(8).trim()))
                throw new Backend.Fail(401, "invalid upload token");
            String key = c.str("key");
            if (key.isEmpty() || key.contains("/") || key.contains("..")) throw new Backend.Fail(REFUSED, "invalid key");
            if (c.body == null || c.body.length == 0) throw new Backend.Fail(REFUSED, "empty file");
            s.files.put(key, c.body);
            JSONObject o = new JSONObject();
            o.put("key", key);
            return o;
        });
        // "1" when the url names an uploaded picture of at least 100x100 pixels, else "0".
        b.on("v1/user/checkImg", c -> {
            String url = c.str("imgurl");
            byte[] bytes = s.files.get(url.substring(url.lastIndexOf('/') + 1));
            if (bytes == null) return "0";
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            return img != null && img.getWidth() >= 100 && img.getHeight() >= 100 ? "1" : "0";
        });
    }

    private static Object register(Store s, Backend.Call c) {
        JSONObject user = c.params.getJSONObject("user"), priv = c.params.getJSONObject("userPrivate");
        if (user == null) throw new Backend.Fail(REFUSED, "Missing user data");
        if (priv == null) priv = new JSONObject();
        String phone = str(user, "userPhone").trim(), area = str(user, "areaNumber").trim(), email = str(user, "loginEmail").trim();
        if (!phone.isEmpty()) {
            checkCode(s, area, phone, str(user, "verCode"));
            for (Store.User x : s.users) if (x.phone.equals(phone) && x.areaCode.equals(area)) throw new Backend.Fail(REFUSED, "This phone number is already registered");
        } else if (!email.isEmpty()) {
            if (!email.contains("@")) throw new Backend.Fail(REFUSED, "Please enter a valid email");
            if (byEmail(s, email) != null) throw new Backend.Fail(REFUSED, "This email is already registered");
            if (!str(user, "emailPassWord").matches(PASSWORD)) throw new Backend.Fail(REFUSED, "The password must be 6-16 letters and digits");
        } else {
            throw new Backend.Fail(REFUSED, "A phone number or an email is needed");
        }
        String name = str(user, "name").trim();
        if (name.isEmpty()) throw new Backend.Fail(REFUSED, "Please enter a name");
        if (str(user, "headPortrait").isEmpty()) throw new Backend.Fail(REFUSED, "Please upload a head photo");
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(str(user, "birthdayStr"));
        } catch (Exception e) {
            throw new Backend.Fail(REFUSED, "Please choose a birthday");
        }
        if (Period.between(birthday, LocalDate.now()).getYears() < 18) throw new Backend.Fail(REFUSED, "You must be at least 18 years old");
        s.smsCodes.remove(area + " " + phone);
        Store.User u = s.newUser();
        u.areaCode = phone.isEmpty() ? "" : area;
        u.phone = phone;
        u.email = phone.isEmpty() ? email : "";
        u.password = phone.isEmpty() ? str(user, "emailPassWord") : "";
        u.name = name;
        u.sex = user.getIntValue("sex") == 1 ? 1 : 0;
        u.birthday = birthday.toString();
        u.country = user.containsKey("country") ? user.getIntValue("country") : -1;
        u.province = user.containsKey("province") ? user.getIntValue("province") : -1;
        u.city = user.containsKey("city") ? user.getIntValue("city") : -1;
        // The place is a chain: a known city or province fixes the levels above it.
        Catalog.Area city = Catalog.area(u.city), province = Catalog.area(city != null ? city.pid : u.province);
        if (city != null) {
            u.lng = city.lng;
            u.lat = city.lat;
        }
        if (province != null && province.pid != 0) {
            u.province = province.id;
            u.country = province.pid;
        }
        u.height = user.getIntValue("height");
        u.weight = user.getIntValue("weight");
        u.aimId = str(user, "aimId");
        u.wantedId = str(user, "wantedId");
        u.selfIntroduction = str(user, "selfIntroduction");
        u.headPortrait = BaseApi.served(c, str(user, "headPortrait"));
        u.videoAuth = BaseApi.served(c, str(user, "videoAuth"));
        u.incomeLow = priv.getIntValue("annualIncomeLow");
        u.incomeHigh = priv.getIntValue("annualIncomeHigh");
        u.wechat = str(priv, "wechat");
        u.facebook = str(priv, "facebook");
        u.qq = str(priv, "qq");
        return loginBean(u);
    }

    /** Refuses a missing, wrong or expired SMS code. */
    static void checkCode(Store s, String area, String phone, String code) {
        Store.SmsCode sent = s.smsCodes.get(area.trim() + " " + phone.trim());
        if (sent == null || sent.expires < System.currentTimeMillis()) throw new Backend.Fail(REFUSED, "The code has expired, please get a new one");
        if (!sent.code.equals(code.trim())) throw new Backend.Fail(REFUSED, WRONG_CODE);
    }

    static void checkUsable(Store.User u) {
        if (u.status == 1) throw new Backend.Fail(REFUSED, "This account has been banned");
        if (u.status != 0) throw new Backend.Fail(REFUSED, "This account has been closed");
    }

    static Store.User byEmail(Store s, String email) {
        for (Store.User u : s.users) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** What login and sign-up answer (the app's LoginBean). */
    static JSONObject loginBean(Store.User u) {
        JSONObject o = new JSONObject();
        o.put("token", u.token);
        o.put("ryToken", u.ryToken);
        o.put("userId", String.valueOf(u.id));
        o.put("sex", u.sex);
        o.put("name", u.name);
        o.put("headPortrait", u.headPortrait);
        o.put("isVip", u.vip ? 1 : 0);
        o.put("vipTime", u.vipTime);
        o.put("isApprove", approved(u));
        o.put("infoPercent", String.valueOf(infoPercent(u)));
        putArea(o, "country", u.country);
        putArea(o, "province", u.province);
        putArea(o, "city", u.city);
        String[] hides = {"hideAuthentication", "hideEducation", "hideEstate", "hideCar", "hideEnterprise", "hideSocialAccount"};
        for (int i = 0; i < hides.length; i++) o.put(hides[i], u.hide[i]);
        return o;
    }

    private static void putArea(JSONObject o, String key, int id) {
        Catalog.Area a = Catalog.area(id);
        if (a == null) return;
        o.put(key, String.valueOf(id));
        o.put(key + "Name", a.names());
    }

    /** 1 when the real person is certified. */
    static int approved(Store.User u) {
        return u.certs.containsKey(0) ? 1 : 0;
    }

    /** The share of the profile that is filled in, 0..100. */
    static int infoPercent(Store.User u) {
        Object[] fields = {u.name, u.headPortrait, u.birthday, u.height > 0, u.weight > 0, u.incomeHigh > 0, u.country >= 0,
                u.selfIntroduction, u.aimId, u.wantedId, !u.lifePhotos.isEmpty(), u.job, u.maritalStatus, u.smoke, u.drink, u.education};
        int filled = 0;
        for (Object f : fields) if (f instanceof Boolean ? (Boolean) f : !((String) f).isEmpty()) filled++;
        return filled * 100 / fields.length;
    }

    static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    static double dbl(Backend.Call c, String key) {
        try {
            return Double.parseDouble(c.str(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

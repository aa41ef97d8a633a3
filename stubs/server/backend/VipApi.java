/* Part of the backend stand-in (see Backend): VIP plans, pre-orders and Google Play purchase verification, the pay-fail
 * prompt, the certification centre (documents, real-person video) and the certification offer. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.time.LocalDate;
import java.util.UUID;

import static backend.LoginApi.REFUSED;

class VipApi {
    static final String PACKAGE = "com.zennevo.play";
    /** VIP plans: keyId, Play product id, months, price for men, price for women, label (1 trial, 2 recommended). */
    static final Object[][] PLANS = {
            {1, "vip_1_month", 1, "29.99", "19.99", "1"},
            {2, "vip_3_months", 3, "69.99", "49.99", "2"},
            {3, "vip_6_months", 6, "119.99", "89.99", ""},
            {4, "vip_12_months", 12, "199.99", "149.99", ""}};
    /** The certification offer: keyId, product, months, original price, present price. */
    static final Object[] AUTH = {9, "certified_member_1_month", 1, "19.99", "9.99"};
    /** Experience needed for VIP levels 0..7. */
    static final int[] LEVELS = {0, 50, 150, 300, 600, 1200, 2400, 4800};
    static final String[] CERT_CODES = {"check_manually", "education_check", "estate_check", "car_check", "enterprise_check"};
    static final String[][] CERT_FIELDS = {{}, {"university", "education"}, {"city", "price"}, {"brand", "price"}, {"companyName", "position"}};
    /** Pay-fail reasons in en, zh, cht. */
    static final String[][] FAIL_REASONS = {
            {"I could not connect to Google Play", "无法连接到Google Play", "無法連接到Google Play"},
            {"I have no payment method set up", "没有可用的支付方式", "沒有可用的支付方式"},
            {"The price is too high", "价格太高", "價格太高"},
            {"I changed my mind", "我改变主意了", "我改變主意了"}};
    static final long VIDEO_MIN_MS = 5000, VIDEO_MAX_MS = 10000;

    VipApi(Backend b) {
        Store s = b.store;
        b.on("v10/user/buyVipProgramme", c -> {
            Store.User u = c.user();
            JSONArray plans = new JSONArray();
            for (Object[] p : PLANS) {
                JSONObject o = new JSONObject();
                o.put("keyId", p[0]);
                o.put("buyId", p[1]);
                int months = (int) p[2];
                o.put("title", lang(c, months + (months == 1 ? " month" : " months"), months + "个月", months + "個月"));
                String money = price(u, p);
                o.put("money", money);
                o.put("explain", String.format("$%.2f / %s", Double.parseDouble(money) / months, lang(c, "month", "月", "月")));
                o.put("boysPrice", u.sex == 1 ? p[3] : "0");
                o.put("label", p[5]);
                plans.add(o);
            }
            int level = level(u.vipExperience), total = LEVELS[Math.min(level + 1, LEVELS.length - 1)];
            JSONObject info = new JSONObject();
            info.put("vipLevel", level);
            info.put("biggestLevel", LEVELS.length - 1);
            info.put("consumed", u.vipExperience);
            info.put("totalExperience", total);
            info.put("difference", Math.max(0, total - u.vipExperience));
            JSONObject o = new JSONObject();
            o.put("vipInfo", info);
            o.put("listProgramme", plans);
            return o;
        });
        b.on("user/getPreOrder", c -> {
            Store.User u = c.user();
            Object[] plan = plan(c.integer("keyId", -1));
            if (plan == null || !"googlePay".equals(c.str("payWay"))) throw new Backend.Fail(REFUSED, "Invalid request");
            JSONObject order = new JSONObject();
            order.put("userId", u.id);
            order.put("keyId", plan[0]);
            order.put("productId", plan[1]);
            order.put("money", plan == AUTH ? AUTH[4] : price(u, plan));
            String id = UUID.randomUUID().toString().replace("-", "");
            s.preOrders.put(id, order);
            return id;
        });
        b.on("v9/user/googlePayVerify", c -> {
            Store.User u = c.user();
            JSONObject order = s.preOrders.get(c.str("preOrderId")), data;
            try {
                data = JSON.parseObject(c.str("data"));
            } catch (RuntimeException e) {
                data = null;
            }
            if (order == null || order.getIntValue("userId") != u.id || data == null || c.str("sign").isEmpty())
                throw new Backend.Fail(REFUSED, "Invalid purchase");
            String token = String.valueOf(data.getString("purchaseToken")), product = order.getString("productId");
            for (JSONObject other : s.preOrders.values())
                if (token.equals(other.getString("purchaseToken"))) throw new Backend.Fail(REFUSED, "This purchase has been used");
            // Google signs with a key this stand-in does not have: only Google's own record of the purchase counts.
            if (order.containsKey("purchaseToken") || !PACKAGE.equals(data.getString("packageName"))
                    || !product.equals(data.getString("productId")) || data.getIntValue("purchaseState") != 0
                    || !product.equals(s.paidPurchases.get(token)))
                throw new Backend.Fail(REFUSED, "The purchase could not be verified");
            order.put("purchaseToken", token);
            order.put("orderId", data.getString("orderId"));
            Object[] plan = plan(order.getIntValue("keyId"));
            if (plan == AUTH) {
                JSONObject cert = s.decide(u, 0, true, null);
                cert.put("headImage", u.headPortrait);
                cert.put("authExpireTime", LocalDate.now().plusMonths((int) AUTH[2]).toString());
            } else {
                LocalDate from = u.vip && !u.vipTime.isEmpty() ? LocalDate.parse(u.vipTime) : LocalDate.now();
                u.vip = true;
                u.vipTime = from.plusMonths((int) plan[2]).toString();
                u.vipExperience += (int) Double.parseDouble(order.getString("money"));
                u.vipLevel = level(u.vipExperience);
            }
            return "";
        });
        b.on("v12/user/payFailPrompt", c -> {
            c.user();
            JSONArray rows = new JSONArray();
            for (int i = 0; i < FAIL_REASONS.length; i++) {
                JSONObject o = new JSONObject();
                o.put("reportId", String.valueOf(i + 1));
                o.put("value", lang(c, FAIL_REASONS[i]));
                rows.add(o);
            }
            return rows;
        });
        b.on("v12/user/savePayFailPrompt", c -> {
            Store.User u = c.user();
            int reason = c.integer("reportKeyId", 0);
            if (reason < 1 || reason > FAIL_REASONS.length) throw new Backend.Fail(REFUSED, "Invalid request");
            JSONObject o = new JSONObject(c.params);
            o.put("userId", u.id);
            s.payFailReports.add(o);
            return "";
        });
        b.on("v12/user/certificationCenter", c -> {
            Store.User u = c.user();
            JSONArray rows = new JSONArray();
            for (int i = 0; i < CERT_CODES.length; i++) {
                JSONObject request = u.certRequests.get(i), o = new JSONObject();
                o.put("keyId", String.valueOf(u.id * 10 + i));
                o.put("userId", String.valueOf(u.id));
                o.put("approveCode", CERT_CODES[i]);
                o.put("approveStatus", u.certs.containsKey(i) ? "1" : request != null ? request.getString("status") : "3");
                o.put("reasonMsg", request == null ? "" : request.getString("reason"));
                rows.add(o);
            }
            return rows;
        });
        b.on("v12/user/entryInformation", c -> {
            Store.User u = c.user();
            int type = c.integer("type", 0);
            if (type < 1 || type > 4) throw new Backend.Fail(REFUSED, "Invalid request");
            if (u.certs.containsKey(type) || "0".equals(status(u, type))) throw new Backend.Fail(REFUSED, "Already submitted");
            JSONObject request = new JSONObject();
            for (String field : CERT_FIELDS[type]) {
                if (c.str(field).trim().isEmpty()) throw new Backend.Fail(REFUSED, "Please fill in all the fields");
                request.put(field, c.str(field).trim());
            }
            String photo = c.str("uploadPhotos");
            if (file(s, photo) == null) throw new Backend.Fail(REFUSED, "Please upload the document");
            request.put("uploadPhotos", BaseApi.served(c, photo));
            request.put("status", "0");
            u.certRequests.put(type, request);
            return "";
        });
        // The reviewer's reason for refusing a submission.
        b.on("v12/user/selfApprove", c -> {
            Store.User u = c.user();
            JSONObject request = u.certRequests.get(c.integer("type", -1));
            if (request == null || !"2".equals(request.getString("status"))) throw new Backend.Fail(REFUSED, "Not refused");
            JSONObject o = new JSONObject();
            for (String key : new String[]{"reason_msg_en", "reason_msg_zh", "reason_msg_cht"}) o.put(key, request.getString("reason"));
            return o;
        });
        b.on("v14/user/saveVideoAuthUrl", c -> {
            Store.User u = c.user();
            String url = c.str("videoUrl");
            long ms = mp4Duration(file(s, url));
            if (ms < 0) throw new Backend.Fail(REFUSED, "Please upload the video");
            if (ms < VIDEO_MIN_MS || ms > VIDEO_MAX_MS + 500) throw new Backend.Fail(REFUSED, "The video must last 5 to 10 seconds");
            u.videoAuth = BaseApi.served(c, url);
            JSONObject request = new JSONObject();
            request.put("status", "0");
            request.put("video", u.videoAuth);
            u.certRequests.put(0, request);
            return "";
        });
        b.on("v12/user/getIndiaAuthPriceInfoByMonth", c -> {
            Store.User me = c.user();
            int certified = 0, matching = 0;
            for (Store.User u : s.users) {
                if (!u.certs.containsKey(0) || u.status != 0) continue;
                certified++;
                if (u.sex != me.sex) matching++;
            }
            JSONObject o = new JSONObject();
            o.put("keyId", AUTH[0]);
            o.put("vipConfigId", AUTH[1]);
            o.put("c", AUTH[3]);
            o.put("presentPrice", AUTH[4]);
            o.put("days", lang(c, "USD / month", "美元/月", "美元/月"));
            o.put("fitUserNum", String.valueOf(matching));
            o.put("authUserNum", String.valueOf(certified));
            o.put("matchedUrl", "");
            return o;
        });
        b.on("v12/user/getAuthSocialCount", c -> {
            Store.User u = c.user();
            JSONObject o = new JSONObject();
            o.put("surplusCertificationInfoNum", u.remainingTimes);
            o.put("socialAccountNum", u.socialAccountNum);
            return o;
        });
    }

    static Object[] plan(int keyId) {
        if (keyId == (int) AUTH[0]) return AUTH;
        for (Object[] p : PLANS) if ((int) p[0] == keyId) return p;
        return null;
    }

    /** Women pay the special price. */
    static String price(Store.User u, Object[] plan) {
        return (String) plan[u.sex == 1 ? 4 : 3];
    }

    static int level(int experience) {
        int level = 0;
        while (level + 1 < LEVELS.length && LEVELS[level + 1] <= experience) level++;
        return level;
    }

    static String status(Store.User u, int type) {
        JSONObject request = u.certRequests.get(type);
        return request == null ? "" : request.getString("status");
    }

    static String lang(Backend.Call c, String... texts) {
        return "zh".equals(c.language) ? texts[1] : "cht".equals(c.language) ? texts[2] : texts[0];
    }

    /** An uploaded file named by the last part of its url, or null. */
    static byte[] file(Store s, String url) {
        return url.isEmpty() ? null : s.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** The duration an MP4's movie header (mvhd) gives, in ms; -1 when there is no such header. */
    static long mp4Duration(byte[] mp4) {
        if (mp4 == null) return -1;
        ByteBuffer in = ByteBuffer.wrap(mp4);
        for (int i = 4; i + 28 <= mp4.length; i++) {
            if (in.getInt(i) != 0x6d766864) continue; // "mvhd"
            boolean v1 = mp4[i + 4] == 1;
            long scale = in.getInt(i + (v1 ? 24 : 16)) & 0xffffffffL;
            long duration = v1 ? in.getLong(i + 28) : in.getInt(i + 20) & 0xffffffffL;
            return scale == 0 ? -1 : duration * 1000 / scale;
        }
        return -1;
    }
}

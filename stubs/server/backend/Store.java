/* Part of the backend stand-in (see Backend): the in-memory data of the backend. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public static class User {
        public int id;
        public String token;
        /** The IM token user/getRyInfo issues; the IM relay maps it back with {@link #byRyToken}. */
        public String ryToken;
        public String pushId = "";
        public String areaCode = "", phone = "", email = "", password = "";
        public String name = "";
        /** 1 woman, 0 man. */
        public int sex;
        public String birthday = "1990-01-01", headPortrait = "", videoAuth = "", selfIntroduction = "";
        public int height, weight, incomeLow, incomeHigh;
        /** Area ids of the place (-1 none) and the last known position (0/0 none). */
        public int country = -1, province = -1, city = -1;
        public double lng, lat;
        public final List<String> lifePhotos = new ArrayList<>(), privatePhotos = new ArrayList<>();
        /** Comma separated label ids and option indexes, as the app sends them. */
        public String aimId = "", wantedId = "", job = "", maritalStatus = "", smoke = "", drink = "",
                education = "", race = "", tattoo = "", shape = "";
        public String wechat = "", facebook = "", qq = "";
        public boolean vip;
        public String vipTime = "";
        public int vipLevel;
        /** Certifications by type (0 real person, 1 education, 2 estate, 3 car, 4 enterprise) and their details. */
        public final Map<Integer, JSONObject> certs = new HashMap<>();
        /** Hide switches in the app's order: 0 certification, 1 education, 2 estate, 3 car, 4 enterprise, 5 social account. */
        public final int[] hide = new int[6];
        /** 0 usable, 1 banned, 2 closed. */
        public int status;
        public long createdAt = System.currentTimeMillis(), activeAt = createdAt;
        /** Unlocks left for viewing others' certifications / contact accounts, and what was unlocked ("id:type"). */
        public int remainingTimes = 3, socialAccountNum = 3;
        public final Set<String> unlocked = new HashSet<>();
        /** Users this user likes / passed on the home cards / blocked / granted private photos; value = time. */
        public final Map<Integer, Long> likes = new LinkedHashMap<>(), passes = new HashMap<>(), grantedTo = new LinkedHashMap<>();
        public final Set<Integer> blacklist = new HashSet<>();
        /** Who viewed this user: viewer id -> last view time. */
        public final Map<Integer, Long> seenBy = new LinkedHashMap<>();
        /** When this user last opened the who-likes-me / who-saw-me lists (user/msgList counts newer ones). */
        public long likeMeReadAt, seeMeReadAt;
        /** This user's notes on other users (shown instead of their names). */
        public final Map<Integer, String> notes = new HashMap<>();
        public final List<String> startUps = new ArrayList<>();
        /** Comma separated hobby label ids. */
        public String hobby = "";
        /** VIP experience (dollars paid for VIP plans); the VIP level follows from it. */
        public int vipExperience;
        /** Certification submissions not (yet) certified, by type as in certs: "status" 0 under review, 2 refused (+ "reason"). */
        public final Map<Integer, JSONObject> certRequests = new HashMap<>();
        /** Users this user opened a chat with (user/saveChatRel), times of group greetings sent, greeting batches asked. */
        public final Set<Integer> chatRel = new HashSet<>();
        public final List<Long> greetings = new ArrayList<>();
        public int greetBatch;
    }

    /** A report of one user by another. */
    public static class Report {
        public int from, to;
        public String keyId, reasons, screenshot;
        public long time = System.currentTimeMillis();
    }

    /** An SMS code sent to areaCode+phone, valid until expires. */
    public static class SmsCode {
        public String code;
        public long expires;
    }

    /** The system account: the app's system sender (its Constant.RY_sysUserId), its name and head (files/KEY). */
    public static final String SYSTEM_ID = "india61d5d2446829e77d44c317f3311", SYSTEM_NAME = "System notice", SYSTEM_HEAD = "system.png";
    static final String[] CERT_NAMES = {"real-person", "education", "estate", "car", "enterprise"};
    /** The IM relay, through which the system account sends its notices. */
    ImApi im;

    /** Files served under files/KEY (uploads, the opening image). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<User> users = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Upload tokens issued by v1/user/getQiniuyunToken. */
    public final Set<String> uploadTokens = new HashSet<>();
    /** The opening image shown by the splash screen: its file key, target and type; null for none. */
    public String openScreenKey = "open.png";
    public String openScreenTo = "";
    /** Whether anyone may chat without VIP (the app's isCanChat switch, answered by v13/user/special). */
    public boolean chatOpen;
    /** Feedback sent through user/userFeedBack: "userId:userType:content". */
    public final List<String> feedbacks = new ArrayList<>();

    public User byToken(String token) {
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User byRyToken(String ryToken) {
        for (User u : users) if (ryToken.equals(u.ryToken)) return u;
        return null;
    }

    public User byId(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    public User newUser() {
        User u = new User();
        u.id = 10000 + users.size();
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.ryToken = UUID.randomUUID().toString().replace("-", "");
        users.add(u);
        return u;
    }

    /**
     * A reviewer approves or refuses a user's certification of a type (as in certs). Approved: the submission's details
     * become the certification; refused: the submission stays with status 2 and the reason. The system account tells
     * the user's app: extra "3" for an approved real-person certification, "1" for another approval, "2" for a refusal.
     */
    public synchronized JSONObject decide(User u, int type, boolean approved, String reason) {
        JSONObject request = approved ? u.certRequests.remove(type) : u.certRequests.computeIfAbsent(type, k -> new JSONObject());
        JSONObject cert = new JSONObject();
        if (approved) {
            if (request != null) cert.putAll(request);
            cert.remove("status");
            u.certs.put(type, cert);
        } else {
            request.put("status", "2");
            request.put("reason", reason);
        }
        String text = "Your " + CERT_NAMES[type] + " certification " + (approved ? "is approved" : "is refused: " + reason);
        im.system(u, text, approved ? (type == 0 ? "3" : "1") : "2");
        return cert;
    }

    /** Pre-orders made by user/getPreOrder, by id. */
    public final Map<String, JSONObject> preOrders = new HashMap<>();
    /**
     * Google Play's record of paid purchases (purchase token -> product id), which the real backend would ask Google
     * for. Empty here: no payment can happen, so only a test registers a purchase, as Google would after a payment.
     */
    public final Map<String, String> paidPurchases = new HashMap<>();
    /** Reasons given after a failed or cancelled payment (v12/user/savePayFailPrompt). */
    public final List<JSONObject> payFailReports = new ArrayList<>();
}

/* Part of the backend stand-in (see Backend): fixed tables (areas, phone area codes, labels, report reasons), named in en/zh/cht. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Catalog {
    /** A country (pid 0), province or city; cities carry a position. */
    static final class Area {
        final int id, pid;
        final String en, zh, cht;
        final double lng, lat;

        Area(int id, int pid, String en, String zh, String cht, double lng, double lat) {
            this.id = id;
            this.pid = pid;
            this.en = en;
            this.zh = zh;
            this.cht = cht;
            this.lng = lng;
            this.lat = lat;
        }

        String name(String language) {
            return "zh".equals(language) ? zh : "cht".equals(language) ? cht : en;
        }

        JSONObject names() {
            JSONObject o = new JSONObject();
            o.put("en", en);
            o.put("zh", zh);
            o.put("cht", cht);
            return o;
        }
    }

    static final String[] AREA_CODES = {"91", "86", "1", "852", "886", "44"};
    static final List<Area> AREAS = new ArrayList<>();
    /** Labels: friend aims (v10/user/choiceFriendAimList), hopes (v12/user/getHopeGetList), report reasons. */
    static final String[][] AIMS = {{"1", "Long-term relationship", "长期关系", "長期關係"}, {"2", "Friendship", "交朋友", "交朋友"},
            {"3", "Travel companion", "旅伴", "旅伴"}, {"4", "Dating", "约会", "約會"}};
    static final String[][] HOPES = {{"11", "Romance", "浪漫", "浪漫"}, {"12", "Mentorship", "指导", "指導"},
            {"13", "Companionship", "陪伴", "陪伴"}, {"14", "Adventure", "冒险", "冒險"}};
    static final String[][] REPORT_REASONS = {{"0", "Fake profile", "虚假资料", "虛假資料"}, {"1", "Inappropriate photos", "不当照片", "不當照片"},
            {"2", "Harassment", "骚扰", "騷擾"}, {"3", "Scam or fraud", "诈骗", "詐騙"}, {"4", "Spam or advertising", "垃圾广告", "垃圾廣告"},
            {"5", "Underage user", "未成年用户", "未成年用戶"}, {"6", "Offensive language", "言语冒犯", "言語冒犯"}, {"7", "Other", "其他", "其他"}};

    static {
        addArea(1, 0, "India", "印度", "印度", 0, 0);
        addArea(11, 1, "Maharashtra", "马哈拉施特拉邦", "馬哈拉施特拉邦", 0, 0);
        addArea(111, 11, "Mumbai", "孟买", "孟買", 72.8777, 19.0760);
        addArea(112, 11, "Pune", "浦那", "浦那", 73.8567, 18.5204);
        addArea(12, 1, "Delhi", "德里", "德里", 0, 0);
        addArea(121, 12, "New Delhi", "新德里", "新德里", 77.2090, 28.6139);
        addArea(13, 1, "Karnataka", "卡纳塔克邦", "卡納塔克邦", 0, 0);
        addArea(131, 13, "Bengaluru", "班加罗尔", "班加羅爾", 77.5946, 12.9716);
        addArea(2, 0, "China", "中国", "中國", 0, 0);
        addArea(21, 2, "Guangdong", "广东", "廣東", 0, 0);
        addArea(211, 21, "Guangzhou", "广州", "廣州", 113.2644, 23.1291);
        addArea(212, 21, "Shenzhen", "深圳", "深圳", 114.0579, 22.5431);
        addArea(22, 2, "Beijing", "北京", "北京", 0, 0);
        addArea(221, 22, "Beijing", "北京", "北京", 116.4074, 39.9042);
        addArea(3, 0, "United States", "美国", "美國", 0, 0);
        addArea(31, 3, "California", "加利福尼亚", "加利福尼亞", 0, 0);
        addArea(311, 31, "Los Angeles", "洛杉矶", "洛杉磯", -118.2437, 34.0522);
        addArea(312, 31, "San Francisco", "旧金山", "舊金山", -122.4194, 37.7749);
        addArea(32, 3, "New York", "纽约", "紐約", 0, 0);
        addArea(321, 32, "New York City", "纽约市", "紐約市", -74.0060, 40.7128);
    }

    private static void addArea(int id, int pid, String en, String zh, String cht, double lng, double lat) {
        AREAS.add(new Area(id, pid, en, zh, cht, lng, lat));
    }

    static Area area(int id) {
        for (Area a : AREAS) if (a.id == id) return a;
        return null;
    }

    static String areaName(int id, String language) {
        Area a = area(id);
        return a == null ? "" : a.name(language);
    }

    static List<Area> children(int pid) {
        List<Area> list = new ArrayList<>();
        for (Area a : AREAS) if (a.pid == pid) list.add(a);
        return list;
    }

    /** The city nearest to a position, if one lies within maxKm. */
    static Area nearestCity(double lng, double lat, double maxKm) {
        Area best = null;
        double bestKm = maxKm;
        for (Area a : AREAS) {
            if (a.lng == 0 && a.lat == 0) continue;
            double km = km(lng, lat, a.lng, a.lat);
            if (km <= bestKm) {
                best = a;
                bestKm = km;
            }
        }
        return best;
    }

    /** Great-circle distance in km. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Rows of {idKey: id, value: name in the language}. */
    static JSONArray labels(String[][] table, String idKey, String language) {
        JSONArray array = new JSONArray();
        for (String[] row : table) {
            JSONObject o = new JSONObject();
            o.put(idKey, row[0]);
            o.put("value", "zh".equals(language) ? row[2] : "cht".equals(language) ? row[3] : row[1]);
            array.add(o);
        }
        return array;
    }

    /** The labels whose ids appear in a comma separated id list, as {aimId, value}. */
    static JSONArray pick(String[][] table, String ids, String language) {
        JSONArray all = labels(table, "aimId", language), out = new JSONArray();
        List<String> wanted = java.util.Arrays.asList(ids.split(","));
        for (Object o : all) if (wanted.contains(((JSONObject) o).getString("aimId"))) out.add(o);
        return out;
    }

    static String label(String[][] table, String id) {
        for (String[] row : table) if (row[0].equals(id)) return row[1];
        return null;
    }
}

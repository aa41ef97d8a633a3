/*
 * Keeps the logged-in user's profile in the "sugar_user" preference file behind a singleton
 * created on first use, with a save and read pair for each value. The values are tokens, sex, id,
 * VIP status and expiry, profile percent, name, avatar, per-id setting switches, and country,
 * province and city as both JSON names and numeric ids. String readers return null when unset,
 * JSON readers return parsed objects, and id readers convert stored strings to int.
 */
package com.zennevo.play.commot.dp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.App;
import com.zennevo.play.commot.utils.conversion.NumberUtils;

public class UserSp {
    private static UserSp singleton;

    /**
     * Opened once in the constructor; getPreference hands out this same instance, so callers can
     * reach keys beyond those handled here.
     */
    private final SharedPreferences preference;

    private UserSp() {
        preference = SP.getPreference(App.getContext(), "sugar_user");
    }

    public static UserSp getSingleton() {
        if (singleton == null) {
            singleton = new UserSp();
        }
        return singleton;
    }

    public SharedPreferences getPreference() {
        return preference;
    }

    ///////////////// 存取 token ////////////////////////////
    public void saveToken(String value) {
        SP.putString(preference, "token", value);
    }

    public String readToken() {
        return SP.getString(preference, "token", null);
    }

    ///////////////// 存取 ryToken  数据格式为String  ////////////////////////////
    public void saveRyToken(String ryToken) {
        SP.putString(preference, "ryToken", ryToken);
    }

    public String readRyToken() {
        return SP.getString(preference, "ryToken", null);
    }

    ///////////////// 存取 性别 ////////////////////////////
    public void saveSex(int sex) {
        SP.putInt(preference, "sex", sex);
    }

    /**
     * An unset sex reads as 0, so this returns true until another value is saved.
     */
    public boolean readIsBoy() {
        //sex 为 0 视为男生
        return SP.getInt(preference, "sex", 0) == 0;
    }

    /////////////////// 用户id ////////////////////////////
    public void saveUserId(String id) {
        SP.putString(preference, "userId", id);
    }

    public String readUserId() {
        return SP.getString(preference, "userId", null);
    }

    //////////// vip 状态 ////////////
    public void saveVIPStatus(int status) {
        SP.putInt(preference, "VipStatus", status);
    }

    public int readVIPStatus() {
        // -1 is returned when no VIP status has been saved.
        return SP.getInt(preference, "VipStatus", -1);
    }

    //////// 过期时间 //////////////
    public void saveVIPTime(String time) {
        SP.putString(preference, "VIPTime", time);
    }

    public String readVIPTime() {
        return SP.getString(preference, "VIPTime", null);
    }

    //////// 信息百分比 //////////////
    public void saveInfoPercent(String percent) {
        SP.putString(preference, "infoPercent", percent);
    }

    public String readInfoPercent() {
        return SP.getString(preference, "infoPercent", null);
    }

    //////// 存取名字  ////////////
    public void saveName(String name) {
        SP.putString(preference, "name", name);
    }

    public String readName() {
        return SP.getString(preference, "name", null);
    }

    //////// 存取头像  ////////////
    public void saveAvatar(String avatar) {
        SP.putString(preference, "avatar", avatar);
    }

    public String readAvatar() {
        return SP.getString(preference, "avatar", null);
    }

    //////// 存取设置开关(是否出现在附近的人，是否在动态可见，...) ////////////

    public void saveSettingSwitch(int id, int isOpenHide) {
        // Each switch has its own key; for example, id 3 is stored under "settingSwitch_3".
        SP.putInt(preference, "settingSwitch_" + id, isOpenHide);
    }

    //值为 1 时返回 true
    public boolean readSettingSwitchIsOpenHide(int id) {
        // An unset switch reads as 0 and therefore as false.
        return SP.getInt(preference, "settingSwitch_" + id, 0) == 1;
    }

    ////////// 存名字  (JSON 格式)
    public void saveCountryName(JSONObject jsonObject) {
        // A null object is ignored and any previous value stays; otherwise the object is stored as
        // its JSON text.
        if (jsonObject == null) {
            return;
        }
        SP.putString(preference, "countryName", jsonObject.toJSONString());
    }

    public JSONObject readCountryName() {
        // When nothing is stored, the default "{}" parses to an empty object, so null comes back
        // only if an empty string was stored.
        String string = SP.getString(preference, "countryName", "{}");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return JSONObject.parseObject(string);
    }

    public void saveProvinceName(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        SP.putString(preference, "provinceName", jsonObject.toJSONString());
    }

    public JSONObject readProvinceName() {
        String string = SP.getString(preference, "provinceName", "{}");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return JSONObject.parseObject(string);
    }

    public void saveCityName(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The city object is kept under the key "city", while the country and province keys end in
        // "Name".
        SP.putString(preference, "city", jsonObject.toJSONString());
    }

    public JSONObject readCityName() {
        String string = SP.getString(preference, "city", "{}");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return JSONObject.parseObject(string);
    }

    ///// 存ID   国家 省 市 名字的ID ///////////
    public void saveCountryId(String value) {
        SP.putString(preference, "countryId", value);
    }

    public int readCountryId() {
        // Ids are saved as strings and converted on read by NumberUtils.toInt with -1 as the
        // fallback; an absent id reaches it as a null string.
        return NumberUtils.toInt(SP.getString(preference, "countryId", null), -1);
    }

    public void saveProvinceId(String value) {
        SP.putString(preference, "provinceId", value);
    }

    public int readProvinceId() {
        return NumberUtils.toInt(SP.getString(preference, "provinceId", null), -1);
    }

    public void saveCityId(String value) {
        SP.putString(preference, "cityId", value);
    }

    public int readCityId() {
        return NumberUtils.toInt(SP.getString(preference, "cityId", null), -1);
    }

}

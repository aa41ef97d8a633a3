/*
 * Stores app-wide settings through the SP helper with the application context. These are the
 * language code, the last notify time, the unread-only list mode, the agreement and guide flags,
 * and a per-user JSON array of chatted ids.
 */
package com.zennevo.play.commot.dp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.app.App;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;

public class SysSp {
    //////////////////////////////
    ///////////// 语言
    /////////////////////////////////

    //语言环境
    public static void saveLanguage(String key) {
        SP.putString(App.getContext(), "language", key);
    }

    public static String readLanguage() {
        // Without a saved value the first entry of Constant.arr_language is returned; the overload
        // below lets the caller choose that default.
        return SP.getString(App.getContext(), "language", Constant.arr_language[0]);
    }

    public static String readLanguage(String code) {
        return SP.getString(App.getContext(), "language", code);
    }

    //////////////////////////////
    ///////////// 时间记录
    /////////////////////////////////
    public static void saveNotifyTime(long lastTime) {
        SP.putLong(App.getContext(), "notify_time", lastTime);
    }

    //获取时间
    public static long readNotifyTime() {
        // Zero is returned when no time has been saved.
        return SP.getLong(App.getContext(), "notify_time", 0);
    }

    //////////////////////////////
    ///////////// 首页列表显示逻辑
    /////////////////////////////////
    public static void saveIsJustSeeUnread(boolean flag) {
        SP.putBoolean(App.getContext(), "isJustSeeUnread", flag);
    }

    /**
     * true: 只看未读
     * false:铺满
     *
     * @return true == 只看未读
     */
    public static boolean readIsJustSeeUnread() {
        return SP.getBoolean(App.getContext(), "isJustSeeUnread", false);
    }

    //更新
    public static void saveChatUser(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The key is suffixed with SugarConst.USER_USERID so each user gets a separate list, and
        // an absent list starts as "[]".
        String array = SP.getString(App.getContext(), "chatUser" + SugarConst.USER_USERID, "[]");
        // 按带引号的完整元素匹配，避免把其他id的子串当成已存在
        if (!array.contains("\"" + id + "\"")) {
            JSONArray array1 = JSON.parseArray(array);
            //不包含 则添加
            array1.add(id);
            SP.putString(App.getContext(), "chatUser" + SugarConst.USER_USERID, array1.toJSONString());
        }
    }

    //读取
    public static boolean readIsChatUser(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        String array = SP.getString(App.getContext(), "chatUser" + SugarConst.USER_USERID, "[]");
        //是否包含该元素
        return array.contains("\"" + id + "\"");
    }

    //////////////////////////////
    //////////// 协议显示记录
    ///////////////////////////////////

    public static void saveShowAgreement() {
        SP.putBoolean(App.getContext(), "showAgreement", true);
    }

    public static boolean readShowAgreement() {
        return SP.getBoolean(App.getContext(), "showAgreement", false);
    }


    /**
     * 引导页记录
     * return true : 显示  false :不显示
     */

    public static void saveShowDynamicGuide() {
        // Stores false, so the guide shows until this is called once, because the reader defaults
        // to true.
        SP.putBoolean(App.getContext(), "showDynamicGuide", false);
    }

    public static boolean readShowDynamicGuide() {
        return SP.getBoolean(App.getContext(), "showDynamicGuide", true);
    }


}

/*
 * Caches chat user display data, keyed by user id, in three private preference files for avatar
 * URL, name and note, and feeds it into RongIM's user info cache. putAll writes only the values
 * that differ from the cache and calls refreshUser when any changed. refreshUser pushes cached
 * data to RongIM when both avatar and name exist. Otherwise it requests them over HTTP, and the
 * response comes back through putAll, which refreshes again. Wherever a UserInfo is built here, a
 * non-empty note replaces the name.
 */
package com.zennevo.play.commot.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;

/**
 * 用户信息（名字 头像）：先查询本地缓存，没有才请求接口
 * <p>
 * SP存储： id  头像url
 * id  名字
 */

public class RongUserSp {
    /**
     * Each file maps a user id to one string, and a missing id reads as an empty string through
     * the getters below.
     */
    private SharedPreferences headSp, nameSp, noteSp;

    private static RongUserSp singleton;

    /**
     * Creates the instance on the first call and returns that one afterwards, so all callers share
     * the same three preference files.
     */
    public static RongUserSp getSingleton() {
        if (singleton == null) {
            singleton = new RongUserSp();
        }
        return singleton;
    }

    private RongUserSp() {
        if (headSp == null) {
            headSp = App.getContext().getSharedPreferences("headSp", Context.MODE_PRIVATE);
        }
        if (nameSp == null) {
            nameSp = App.getContext().getSharedPreferences("nameSp", Context.MODE_PRIVATE);
        }
        if (noteSp == null) {
            noteSp = App.getContext().getSharedPreferences("noteSp", Context.MODE_PRIVATE);
        }
    }


    /**
     * @param id
     * @param url  带参数头像  [jpg]?imageView2/1/w/[w]/h/[h] 有变化才更新
     * @param name 名字
     */
    public void putAll(String id, String url, String name) {
        putAll(id, url, name, null);
    }

    /**
     * @param id
     * @param url  带参数头像  [jpg]?imageView2/1/w/[w]/h/[h] 有变化才更新
     * @param name 名字
     * @param note 备注
     */
    public void putAll(String id, String url, String name, String note) {
        // Ids rejected by StringUtils.isEmpty are ignored; temp gathers a log line for each
        // changed value and also serves as the did-anything-change flag.
        if (!StringUtils.isEmpty(id)) {
            String temp = "";
            // A null name or note means leave it unchanged, so a stored value is never cleared
            // here; equals runs on the cached string, which defaults to empty rather than null.
            if (!getName(id).equals(name) && name != null) {
                putName(id, name);//名字
                temp += "\t名字：" + name;
            }
            if (!getNote(id).equals(note) && note != null) {
                putNote(id, note);//备注
                temp += "\t备注：" + note;
            }
            if (!TextUtils.isEmpty(url)) {
                // The URL is extended before comparing, so it matches the stored form: if dp48
                // resolves to 144 pixels, "a.jpg" becomes "a.jpg?imageView2/1/w/144/h/144", while
                // a URL that already has a "?" gets the suffix after a "|". Passing the same raw
                // URL again therefore writes nothing.
                int dp = App.getContext().getResources().getDimensionPixelOffset(R.dimen.dp48);
                String urlTemp = "imageView2/1/w/" + (dp) + "/h/" + (dp);
                if (url.contains("?")) {
                    url = url + "|" + urlTemp;
                } else {
                    url = url + "?" + urlTemp;
                }
                if (!getHeadUrl(id).equals(url)) {
                    temp += "\t头像：" + url;
                    putHeadUrl(id, url);//头像
                }
            }

            //有变化则刷新
            if (!TextUtils.isEmpty(temp)) {
                Logger.d("添加到缓存并刷新 信息: " + id + temp);
                refreshUser(id);
            }
        }
    }

    private void putHeadUrl(String id, String url) {
        headSp.edit().putString(id, url).apply();
    }

    private void putName(String id, String name) {
        nameSp.edit().putString(id, name).apply();
    }

    private void putNote(String id, String note) {
        noteSp.edit().putString(id, note).apply();
    }


    /**
     * 通过id缓存刷新 刷新融云用户信息
     *
     * @param id
     */
    public void refreshUser(String id) {
        String head = getHeadUrl(id);
        String name = getName(id);
        // A UserInfo needs both avatar and name; if either is missing the server is asked instead,
        // and its answer refreshes through putAll once values change.
        if (TextUtils.isEmpty(head) || TextUtils.isEmpty(name)) {
            //接口请求
            httpNameHead(id);
        } else {
            String note = getNote(id);
            if (!TextUtils.isEmpty(note)) {
                name = note;
            }
            UserInfo userInfo = new UserInfo(id, name, Uri.parse(head));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
            Logger.d("刷新信息  本地缓存 : " + id + "\t" + name + "\t" + head);
        }
    }

    private String getHeadUrl(String id) {
        return headSp.getString(id, "");
    }

    public String getName(String id) {
        return nameSp.getString(id, "");
    }

    public String getNote(String id) {
        return noteSp.getString(id, "");
    }

    /**
     * 接口获取  头像 名字
     */
    private void httpNameHead(final String ryId) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("ryId", ryId);
        OkHttpUtils.get("v10/user/findUserNameHead", linkedHashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {

                if (!StringUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int isDeleted = jsonObject.getIntValue("isDeleted");
                    // An isDeleted of 0 means the user's data is cached; any other value removes
                    // the private conversation with that id instead. An empty response does
                    // nothing.
                    if (isDeleted == 0) {
                        String name = jsonObject.getString("name");
                        String url = jsonObject.getString("headPortrait");
                        String note = jsonObject.getString("nickname");
                        //缓存数据  刷新信息
                        putAll(ryId, url, name, note);

                    } else {
                        Logger.d("没有搜到此id：" + ryId);
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, ryId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Logger.d("删除该用户会话----成功");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                Logger.d("删除该用户会话----失败：" + e.getMessage());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String orderNo) {

            }
        });

    }


    //////////////////////////////
    /////////////// 被调用
    ////////////////////////////////

    /**
     * 从本地缓存获取用户信息，有备注时用备注代替名字
     *
     * @param id
     * @return
     */
    public UserInfo getUserInfo(String id) {
        // Reads only the cache and never makes a request; an id with nothing cached yields an
        // empty name and a Uri parsed from an empty string.
        String name = getName(id);  //昵称
        String note = getNote(id);  //备注
        String headUrl = getHeadUrl(id);  //头像
        //备注
        if (!TextUtils.isEmpty(note)) {
            name = note;
        }
        return new UserInfo(id, name, Uri.parse(headUrl));
    }


    /**
     * Removes every cached avatar; notes are kept, and names are kept unless clearName is also
     * called.
     */
    public void clearHeadUrl() {
        headSp.edit().clear().apply();
    }

    public void clearName() {
        nameSp.edit().clear().apply();
    }
}

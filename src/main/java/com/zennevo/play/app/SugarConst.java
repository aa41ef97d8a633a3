/*
 * Static session state (token, user id, coordinates, active filter) together with helpers that
 * read and write it. Upload file names embed USER_USERID, filter2Map turns FILTERBUS and
 * LONGITUDE/LATITUDE into request parameters, and quit resets FILTERBUS, isCanEditData and
 * USER_TOKEN. Other helpers build option lists for profile pickers and the VIP benefit list, open
 * a private IM chat after permission checks, switch the UI locale, save a login response to
 * preferences, and choose a VIP badge drawable. Methods that need a Context without taking one use
 * App.getCurActivity(), falling back to App.getContext().
 */
package com.zennevo.play.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.commot.bean.FilterBus;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.bean.VipInterests;
import com.zennevo.play.commot.developers.facebook.FaceBookLogin;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SugarConst {

    /**
     * App.onCreate overwrites this with the cached or manifest channel, so the initializer only
     * holds until that point.
     */
    public static String sugarForm = "google";

    public static boolean USER_IsBoy = false;
    public static String USER_TOKEN = "";
    public static String USER_USERID = "";
    public static String ADDRESS_NAME;
    /**
     * filter2Map sends these as pox and poy when the location filter is 0. Both stay 0 until
     * something assigns them.
     */
    public static double LONGITUDE = 0;
    public static double LATITUDE = 0;
    public static String CITY;

    /**
     * quit sets this back to true.
     */
    public static boolean isCanEditData = true;//是否可编辑资料
    public static String ip = "";
    public static boolean isCanChat = false;
    /**
     * When this is null, filter2Map adds no parameters at all. quit sets it to null.
     */
    public static FilterBus FILTERBUS;

    public static String UM_loginProvider = "";


    public static LinkedHashMap<String, Activity> activityMap = new LinkedHashMap<>();


    /**
     * 用户头像或照片name
     */
    public static String getPhotoName(boolean isHead) {
        // isHead true maps to position 0, which gives a head name. false maps to 1, which gives an
        // image name.
        return getPhotoName(!isHead ? 1 : 0);
    }

    /**
     * 用户头像或照片name
     * 0 头像
     * 1 照片
     * 2 视频
     */
    public static String getPhotoName(int position) {
        // One timestamp feeds both the date text and the millisecond part, so the two always
        // agree.
        long timeLong = System.currentTimeMillis();
        // A new formatter is made on each call, so no formatter state is shared across threads.
        // The date is formatted in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String timeNow = df.format(timeLong);
        // Position 1 builds android_image_, user id, date, millis and 8 random characters, then
        // .jpg. Position 2 builds android_video_, user id, date and millis, then .mp4. Any other
        // value, including 0, builds a head name with no user id.
        if (position == 1) {
            return "android_image_" + SugarConst.USER_USERID + "_" + timeNow + "_" + timeLong + "_" + StringUtils.createRandomCharData(8) + ".jpg";
        } else if (position == 2) {
            return "android_video_" + SugarConst.USER_USERID + "_" + timeNow + "_" + timeLong + ".mp4";
        } else {
            return "android_head_" + timeNow + "_" + timeLong + ".jpg";
        }
    }

    /**
     * 137 to 213 inclusive gives 77 entries ("137cm" … "213cm"). These bounds equal the height
     * defaults in filter2Map, so an untouched full range sends no height parameters.
     */
    public static List<String> getHeightList() {
        List<String> list = new ArrayList<>();
        for (int i = 137; i <= 213; i++) {
            list.add(i + "cm");
        }
        return list;
    }

    /**
     * 30 to 150 inclusive gives 121 entries ("30kg" … "150kg").
     */
    public static List<String> getWeightList() {
        List<String> list = new ArrayList<>();
        for (int i = 30; i <= 150; i++) {
            list.add(i + "kg");
        }
        return list;
    }

    /**
     * The list order does not follow the resource suffixes. Index 0 is shape7 and index 6 is
     * shape1, so a picked index is not the suffix number.
     */
    public static List<String> getShapeList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.shape7));
        list.add(context.getString(R.string.shape3));
        list.add(context.getString(R.string.shape4));
        list.add(context.getString(R.string.shape5));
        list.add(context.getString(R.string.shape6));
        list.add(context.getString(R.string.shape2));
        list.add(context.getString(R.string.shape1));
        list.add(context.getString(R.string.shape8));
        return list;
    }


    /**
     * Each picker list resolves its strings through the Context passed in, so the entries follow
     * that context's current locale.
     */
    public static List<String> getEducationList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.education1));
        list.add(context.getString(R.string.education2));
        list.add(context.getString(R.string.education3));
        list.add(context.getString(R.string.education4));
        list.add(context.getString(R.string.education5));
        return list;
    }


    /**
     * Only four income entries are returned: income3, income4, income5 and income_high at index 3.
     */
    public static List<String> getIncomeList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.income3));
        list.add(context.getString(R.string.income4));
        list.add(context.getString(R.string.income5));
        list.add(context.getString(R.string.income_high));
        return list;
    }

    public static List<String> getRaceList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.race1));
        list.add(context.getString(R.string.race2));
        list.add(context.getString(R.string.race3));
        list.add(context.getString(R.string.race4));
        list.add(context.getString(R.string.race5));
        list.add(context.getString(R.string.race6));
        list.add(context.getString(R.string.race7));
        list.add(context.getString(R.string.race8));
        list.add(context.getString(R.string.race9));
        return list;
    }

    public static List<String> getSmokeList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.smoking1));
        list.add(context.getString(R.string.smoking2));
        list.add(context.getString(R.string.smoking3));
        return list;
    }

    public static List<String> getDrinkList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.drink1));
        list.add(context.getString(R.string.drink2));
        list.add(context.getString(R.string.drink3));
        return list;
    }

    /**
     * The marriage entries use the suffixes 1, 2 and 6, so index 2 maps to marriage6.
     */
    public static List<String> getMarriageList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.marriage1));
        list.add(context.getString(R.string.marriage2));
        list.add(context.getString(R.string.marriage6));
        return list;
    }


    public static List<String> getTattooList(Context context) {
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.tattoo1));
        list.add(context.getString(R.string.tattoo2));
        list.add(context.getString(R.string.tattoo3));
        return list;
    }


    /**
     * Strings come from the current activity when one is set, otherwise from the application
     * context. Seven entries are returned in fixed order, and each pairs a mipmap icon with a
     * title string and a content string. No interests6 entry is included.
     */
    public static List<VipInterests> getVipInterests() {
        Context context;
        if (App.getCurActivity() == null) {
            context = App.getContext();
        } else {
            context = App.getCurActivity();
        }
        List<VipInterests> list = new ArrayList<>();
        VipInterests item = new VipInterests(R.mipmap.ic_vip_xinyi, context.getString(R.string.vip_interests),
                context.getString(R.string.vip_interests_content));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_renzheng, context.getString(R.string.vip_interests2),
                context.getString(R.string.vip_interests_content2));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_chakan, context.getString(R.string.vip_interests3),
                context.getString(R.string.vip_interests_content3));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_simi, context.getString(R.string.vip_interests4),
                context.getString(R.string.vip_interests_content4));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_xindong, context.getString(R.string.vip_interests5),
                context.getString(R.string.vip_interests_content5));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_shuaixuan, context.getString(R.string.vip_interests7),
                context.getString(R.string.vip_interests_content7));
        list.add(item);
        item = new VipInterests(R.mipmap.ic_vip_vipbiaozhi, context.getString(R.string.vip_interests8),
                context.getString(R.string.vip_interests_content8));
        list.add(item);

        return list;
    }


    /**
     * The short overloads fill in type -1 and isReOpen false, and take the context from
     * App.getCurActivity(). All of them end in the five-argument version.
     */
    public static void startPrivateChat(String idStr, String name) {
        startPrivateChat(-1, idStr, name);
    }

    public static void startPrivateChat(int type, String idStr, String name) {
        // App.getCurActivity() can be null here, in which case the full overload returns without
        // doing anything.
        startPrivateChat(App.getCurActivity(), type, idStr, name, false);
    }

    public static void startPrivateChat(Context context, String idStr, String name, boolean isReOpen) {
        startPrivateChat(context, -1, idStr, name, isReOpen);
    }

    public static void startPrivateChat(Context context, int type, String idStr, String name, boolean isReOpen) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(idStr)) {
            return;
        }
        // When no name is given, the stored note for the id is used first, and the stored name
        // only when the note is empty.
        if (TextUtils.isEmpty(name)) {
            RongUserSp rongUserSp = RongUserSp.getSingleton();
            String nameNew = rongUserSp.getNote(idStr);
            if (!TextUtils.isEmpty(nameNew)) {
                name = nameNew;
            } else {
                name = rongUserSp.getName(idStr);
            }
        }
        // Reopening skips the checkCanChat gate. A first open stops silently when that check
        // fails.
        if (!isReOpen) {
            if (!PowerHelp.getPowerManager().checkCanChat(type, true, idStr)) {
                return;
            }
        }
        // The chat opens only when isChated is true. Otherwise the method ends without opening
        // anything.
        if (PowerHelp.getPowerManager().isChated(context, idStr)) {
            // If the IM context has not been created yet, the call only logs and does not
            // navigate.
            if (RongContext.getInstance() == null) {
                Logger.e("RongCloud SDK not init");
            } else {
                Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                        .appendQueryParameter("targetId", idStr).appendQueryParameter("title", name)
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is required when the Context is not an Activity, and the public
                // overloads accept any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


    /**
     * The map is modified in place. A null map or a null FILTERBUS adds nothing, and each filter
     * is added only when it differs from its default, so unchanged filters leave no keys.
     */
    public static void filter2Map(Map<String, Object> params) {
        if (params == null) {
            return;
        }

        if (FILTERBUS != null) {
            int ageLow = FILTERBUS.getYearMin();
            int ageHigh = FILTERBUS.getYearMax();
            // The two ends of a range are always sent together. For example, age 18..50 sends
            // ageLow 18 and ageHigh 50, while the default 18..60 sends neither.
            if (ageLow != 18 || ageHigh != 60) {
                params.put("ageLow", ageLow);
                params.put("ageHigh", ageHigh);
            }

            int heightLow = FILTERBUS.getHeightMin();
            int heightHigh = FILTERBUS.getHeightMax();
            if (heightLow != 137 || heightHigh != 213) {
                params.put("heightLow", heightLow);
                params.put("heightHigh", heightHigh);
            }

            FilterBus.VipFilter vipBus = FILTERBUS.getVipFilter();
            if (vipBus != null) {

                int location = vipBus.getLocation();
                // -1 means no location filter. The value is sent shifted by one: location 0 sends
                // "location"=1 plus pox, poy and dis, and 1 or 2 send 2 or 3 plus the address ids.
                if (location != -1) {
                    params.put("location", location + 1);
                    if (location == 0) {
                        params.put("pox", LONGITUDE);
                        params.put("poy", LATITUDE);
                        params.put("dis", vipBus.getDis());
                    } else if (location == 2 || location == 1) {
                        int id1 = vipBus.getAddressId1();
                        int id2 = vipBus.getAddressId2();
                        int id3 = vipBus.getAddressId3();
                        // Each address id that is -1 is left out. For example, ids (5, -1, -1)
                        // send only country 5.
                        if (id1 != -1) {
                            params.put("country", id1);
                        }
                        if (id2 != -1) {
                            params.put("province", id2);
                        }
                        if (id3 != -1) {
                            params.put("city", id3);
                        }
                    }
                }


                // Each boolean filter is sent as 1 only when it is set, and an unset filter sends
                // no key instead of 0.
                if (vipBus.isJustVip()) {
                    params.put("isVip", 1);
                }
                if (vipBus.isHavePhoto()) {
                    params.put("privatePhoto", 1);
                }
                if (vipBus.isMeLike()) {
                    params.put("like", 1);
                }
                if (vipBus.isLikeMe()) {
                    params.put("belike", 1);
                }
                if (vipBus.isLookMe()) {
                    params.put("beSeen", 1);
                }

                // Text filters are sent as they are, and only when they are non-empty.
                String shape = vipBus.getShape();
                if (!StringUtils.isEmpty(shape)) {
                    params.put("shape", shape);
                }

                int incomeLow = vipBus.getIncomeMin();
                int incomeHigh = vipBus.getIncomeMax();
                // The income defaults are 30..9999 and the weight defaults are 30..300. Moving
                // either end sends both bounds.
                if (incomeLow != 30 || incomeHigh != 9999) {
                    params.put("annualIncomeLow", incomeLow);
                    params.put("annualIncomeHigh", incomeHigh);
                }

                int weightLow = vipBus.getWeightMin();
                int weightHigh = vipBus.getWeightMax();
                if (weightLow != 30 || weightHigh != 300) {
                    params.put("weightLow", weightLow);
                    params.put("weightHigh", weightHigh);
                }


                String education = vipBus.getEducation();
                if (!StringUtils.isEmpty(education)) {
                    params.put("education", education);
                }

                String smoke = vipBus.getSmoke();
                if (!StringUtils.isEmpty(smoke)) {
                    params.put("smoke", smoke);
                }

                String drink = vipBus.getDrink();
                if (!StringUtils.isEmpty(drink)) {
                    params.put("drink", drink);
                }
                String race = vipBus.getRace();
                if (!StringUtils.isEmpty(race)) {
                    params.put("race", race);
                }

                String maritalStatus = vipBus.getMarriage();
                if (!StringUtils.isEmpty(maritalStatus)) {
                    params.put("maritalStatus", maritalStatus);
                }

                String tattoo = vipBus.getTattoo();
                if (!StringUtils.isEmpty(tattoo)) {
                    params.put("tattoo", tattoo);
                }


            }
        }

    }

    /**
     * @param language 设置语言
     */
    public static void changeLanguage(Activity context, int language, boolean isReStart) {
        // Expects language 0, 1 or 2, because the same value indexes Constant.arr_language when
        // the choice is stored.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The old country and language are read before config.locale is reassigned, because config
        // is the very object that gets changed.
        String countryBefore = config.locale.getCountry();
        String languageBefore = config.locale.getLanguage();

        // 0 selects English, 1 simplified Chinese, and any other value traditional Chinese.
        if (language == 0) {
            //选择英文
            config.locale = Locale.ENGLISH;
        } else if (language == 1) {
            //选择简体中文
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            //选择繁体中文
            config.locale = Locale.TRADITIONAL_CHINESE;
        }

        String countryAfter = config.locale.getCountry();

        // A change is needed when the language code differs, or when both are Chinese but the
        // country differs. For example, zh_CN to choice 2 (zh_TW) has the same language but a
        // different country, so it changes. en_US to choice 0 (en) keeps "en", so nothing is done.
        boolean isNeedChange = !languageBefore.equals(config.locale.getLanguage())
                || ("zh".equals(languageBefore) && !countryBefore.equals(countryAfter));

        // When no change is needed, nothing is saved, the resources are not updated and no restart
        // happens.
        if (isNeedChange) {
            //储存
            SysSp.saveLanguage(Constant.arr_language[language]);
            resources.updateConfiguration(config, dm);
            //重新加载主页
            if (isReStart) {
                // The current activity is finished and MainActivity is started again so its
                // screens reload their strings under the new locale.
                context.finish();
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Clears the image memory cache and the local filter state, signs out of analytics, Facebook
     * and IM, sends a logout request, clears the token, then opens the login screen.
     */
    public static void quit(Context context) {
        Glide.get(context).clearMemory();

        FILTERBUS = null;
        isCanEditData = true;

        MobclickAgent.onProfileSignOff();
        FaceBookLogin.getInstance().logout();
        // The request is sent with null arguments, and its result is not read here.
        OkHttpUtils.get("user/logout", null, null);
        RongIM.getInstance().logout();
        // The token is cleared both in preferences and in memory, so neither source still holds it
        // afterwards.
        UserSp.getSingleton().saveToken(null);
        SugarConst.USER_TOKEN = "";

        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so pressing back from the
        // login screen cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * The user id, avatar and name go to RongUserSp for IM display. The token, IM token, profile,
     * location and privacy switches go to UserSp.
     */
    public static void saveUserInfo(LoginBean loginBean) {
        RongUserSp.getSingleton().putAll(loginBean.getUserId(), loginBean.getHeadPortrait(),
                loginBean.getName());

        UserSp userSp = UserSp.getSingleton();
        userSp.saveToken(loginBean.getToken());
        userSp.saveRyToken(loginBean.getRyToken());
        userSp.saveSex(loginBean.getSex());
        userSp.saveUserId(loginBean.getUserId());

        // A VIP account is stored as status 1 with its VIP time. Otherwise an approved account
        // gets 2 and everyone else gets -1, and isVip is checked first, so an account with both
        // flags is stored as 1.
        if (loginBean.getIsVip() == 1) {
            userSp.saveVIPStatus(1);
            userSp.saveVIPTime(loginBean.getVipTime());
        } else if (loginBean.getIsApprove() == 1) {
            userSp.saveVIPStatus(2);
        } else {
            userSp.saveVIPStatus(-1);
        }
        userSp.saveInfoPercent(loginBean.getInfoPercent());

        userSp.saveName(loginBean.getName());
        userSp.saveAvatar(loginBean.getHeadPortrait());
        userSp.saveCountryName(loginBean.getCountryName());
        userSp.saveProvinceName(loginBean.getProvinceName());
        userSp.saveCityName(loginBean.getCityName());
        userSp.saveCountryId(loginBean.getCountry());
        userSp.saveProvinceId(loginBean.getProvince());
        userSp.saveCityId(loginBean.getCity());

        // Switch indices 0 to 5 each hold one hide flag from the login response.
        userSp.saveSettingSwitch(0, loginBean.getHideAuthentication());//是否隐藏认证
        userSp.saveSettingSwitch(1, loginBean.getHideEducation());//是否隐藏教育
        userSp.saveSettingSwitch(2, loginBean.getHideEstate());//是否隐藏房产
        userSp.saveSettingSwitch(3, loginBean.getHideCar());//是否隐藏车辆
        userSp.saveSettingSwitch(4, loginBean.getHideEnterprise());//是否隐藏企业
        userSp.saveSettingSwitch(5, loginBean.getHideSocialAccount());//是否隐藏社交账号
    }

    public static int getVipImage(boolean isBoy, int viplevel) {
        // Levels 1 to 7 map to ic_vip_1 to ic_vip_7, and any other level, such as 0 or 8, maps to
        // ic_vip_0. When isBoy is false the result is 0, which is not a valid resource id.
        if (isBoy) {
            switch (viplevel) {
                case 1:
                    return R.drawable.ic_vip_1;
                case 2:
                    return R.drawable.ic_vip_2;
                case 3:
                    return R.drawable.ic_vip_3;
                case 4:
                    return R.drawable.ic_vip_4;
                case 5:
                    return R.drawable.ic_vip_5;
                case 6:
                    return R.drawable.ic_vip_6;
                case 7:
                    return R.drawable.ic_vip_7;
                default:     //不认证情况下
                    return R.drawable.ic_vip_0;
            }
        }else return 0;
    }

}

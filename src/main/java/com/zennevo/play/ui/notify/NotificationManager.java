/*
 * Routes a tapped push notification to an app screen. clickNotify reads the notification's JSON
 * extra. When the app is not reported running, it hands the raw extra to a launch of the splash
 * activity. Otherwise it reads the extrasParam object and passes its targetPage to startActivity.
 * startActivity maps the page name to a local int code, then to one of three results: a
 * MainActivity intent plus EventBus events naming the tab, a direct startThis call, or an intent
 * for a dedicated activity. Failures while parsing or launching are shown as a toast, and the app
 * is brought forward.
 */
package com.zennevo.play.ui.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.commot.bean.HomeTabBus;
import com.zennevo.play.commot.utils.ApkUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.MessageTopActivity;
import com.zennevo.play.ui.activity.chat.SayHelloActivity;
import com.zennevo.play.ui.activity.me.CertifiedCenterActivity;
import com.zennevo.play.ui.activity.me.EditDataNewActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.activity.me.VipJoinActivity;
import com.orhanobut.logger.Logger;

public class NotificationManager {


    /**
     * A null context or an empty extra is ignored silently.
     */
    public static void clickNotify(Context context, String extra) {
        if (context == null || TextUtils.isEmpty(extra)) {
            return;
        }

        if (!ApkUtils.isAppRunning(context, context.getPackageName())) {
            Logger.i("打开应用");
            // The component's class name is the package name plus a fixed suffix. For a package
            // name a.b this gives a.b.ui.activity.SplashActivity. The whole unparsed extra travels
            // with the launch.
            ApkUtils.startApp(context, new ComponentName(context, context.getPackageName() + ".ui.activity.SplashActivity"), extra);
        } else {
            try {
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject extras = JSON.parseObject(extra);
                    // The extra must be a JSON object with an extrasParam object inside it.
                    // Without extrasParam, nothing is opened and no error is shown.
                    JSONObject extrasParam = extras.getJSONObject("extrasParam");
                    if (extrasParam != null) {

                        String targetPage = "";
                        if (extrasParam.containsKey("targetPage")) {
                            targetPage = extrasParam.getString("targetPage");
                        }

                        startActivity(context, extrasParam, targetPage);
                    }
                }
            } catch (Exception e) {
                // Any exception in parsing or in startActivity lands here. The user sees its
                // message as a toast, and the app is still brought to the front if it is not
                // already foreground.
                e.printStackTrace();
                ToastUtils.show(e.getMessage());

                if (ApkUtils.isRunningForeground(context)) {
                    Logger.i("已经打开应用");
                } else {
                    Logger.i("切换到前台");
                    ApkUtils.setTopApp(context);
                }
            }

        }

    }

    /**
     * 根据 targetPage 解析目标页面并跳转
     */
    public static void startActivity(Context context, JSONObject extrasParam, String targetPage) {
        // These are compile-time local constants so they can serve as case labels in the second
        // switch below.
        final int page_home = 0;
        final int page_recommend = 1;
        final int page_newest = 2;
        final int page_sayHi = 3;
        final int page_dynamic = 4;
        final int page_chat = 5;
        final int page_likeMe = 6;
        final int page_looked = 7;
        final int page_sayMe = 8;
        final int page_me = 9;
        final int page_openVip = 10;
        final int page_editData = 11;
        final int page_quickEditData = 12;
        final int page_photoPage = 13;
        final int page_userPersonage = 14;
        final int page_authCenter = 15;

        int skip;
        Logger.i("跳转页面：" + targetPage);
        // First stage: translate the server's page name into a code. The string names and constant
        // names do not always match; for example, "MeLike" maps to page_looked and "LookMe" maps
        // to page_sayMe.
        switch (targetPage) {
            case "Home":
                skip = page_home;
                break;
            case "Recommend":
                skip = page_recommend;
                break;
            case "Newest":
                skip = page_newest;
                break;
            case "SayHi":
                skip = page_sayHi;
                break;
            case "Dynamic":
                skip = page_dynamic;
                break;
            case "Chat":
                skip = page_chat;
                break;
            case "LikeMe":
                skip = page_likeMe;
                break;
            case "MeLike":
                skip = page_looked;
                break;
            case "LookMe":
                skip = page_sayMe;
                break;
            case "Me":
                skip = page_me;
                break;
            case "OpenVip":
                skip = page_openVip;
                break;
            case "EditData":
                skip = page_editData;
                break;
            case "QuickEditData":
                skip = page_quickEditData;
                break;
            case "PhotoPage":
                skip = page_photoPage;
                break;
            case "UserPersonal":
                skip = page_userPersonage;
                break;
            case "AuthCenter":
                skip = page_authCenter;
                break;
            default:
                // An unrecognised name gives -1, which no case below handles, so intent stays null
                // and nothing starts.
                skip = -1;
                break;
        }

        Intent intent = null;
        switch (skip) {
            // The MainActivity cases post a HomeTabBus carrying the tab index: 0 home, 1
            // recommend/newest, 2 dynamic, 3 chat, 4 me. The events are posted before the activity
            // is started.
            case page_home:
                HomeTabBus bus = new HomeTabBus(0);
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(bus);
                break;
            case page_recommend:
                intent = new Intent(context, MainActivity.class);
                // The tab event goes out first, then a plain string event naming which list inside
                // that tab to show.
                EventBusUtils.postEvent(new HomeTabBus(1));
                EventBusUtils.postEvent("recommend");
                break;
            case page_newest:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(1));
                EventBusUtils.postEvent("newest");
                break;
            case page_sayHi:
                intent = new Intent(context, SayHelloActivity.class);
                break;
            case page_dynamic:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(2));
                break;
            case page_chat:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(3));
                break;
            case page_likeMe:
                intent = new Intent(context, MessageTopActivity.class);
                // MessageTopActivity reads its mode from modeActivity: LikeMe passes 2, MeLike
                // passes 0, LookMe passes 3.
                intent.putExtra("modeActivity", 2);
                break;
            case page_looked:
                intent = new Intent(context, MessageTopActivity.class);
                intent.putExtra("modeActivity", 0);
                break;
            case page_sayMe:
                intent = new Intent(context, MessageTopActivity.class);
                intent.putExtra("modeActivity", 3);
                break;
            case page_me:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(4));
                break;
            case page_openVip:
                intent = new Intent(context, VipJoinActivity.class);
                break;
            case page_editData:
            // These pages launch through EditDataNewActivity.startThis directly and leave intent
            // null, so the generic start below does not launch a second time.
            case page_quickEditData:
                EditDataNewActivity.startThis(context);
                break;
            case page_photoPage:
                EditDataNewActivity.startThis(context, 1);
                break;
            case page_userPersonage://  个人主页
                // The profile page opens only when recUserId is present. Its value is passed on as
                // the userId extra, and without it nothing starts.
                if (extrasParam.containsKey("recUserId")) {
                    intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", extrasParam.getString("recUserId"));
                }
                break;
            case page_authCenter:
                intent = new Intent(context, CertifiedCenterActivity.class);
                break;
        }
        if (intent != null && context != null) {
            // The context here may not be an Activity, such as a receiver or application context.
            // Starting an activity from such a context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

/*
 * Runs the IM setup only in the main process: vendor push channels are configured from
 * string-resource keys, the client is pointed at its navigation and file servers, initialized with
 * an app key read from resources, and the app's custom message providers and types are registered.
 * Other processes only log the elapsed time.
 */
package com.zennevo.play.app.task;

import android.text.TextUtils;
import android.util.Log;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.commot.developers.rong.SealAppContext;
import com.zennevo.play.commot.developers.rong.message.IOSWebPayMessage;
import com.zennevo.play.commot.developers.rong.message.RYLookUserMessage;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.zennevo.play.commot.developers.rong.provider.RYImageMessageProvider;
import com.zennevo.play.commot.developers.rong.provider.RYLocationMessageItemProvider;
import com.zennevo.play.commot.developers.rong.provider.RYLookUserMessageProvider;
import com.zennevo.play.commot.developers.rong.provider.RYPrivatePhotoMessageProvider;
import com.zennevo.play.commot.developers.rong.provider.RYTextMessageProvider;
import com.zennevo.play.commot.developers.rong.provider.RYVoiceMessageProvider;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.umeng.commonsdk.utils.UMUtils;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.pushconfig.PushConfig;

import org.jay.launchstarter.MainTask;

public class InitRongIMTask extends MainTask {
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        //---------只在主进程进行初始化-----------------
        if (UMUtils.isMainProgress(App.getContext())) {
            // Each vendor channel that needs credentials takes them from string resources, e.g.
            // OPPO key and secret, Xiaomi ID and key.
            RongPushClient.setPushConfig(new PushConfig.Builder()
                    .enableHWPush(true) // 打开华为 push
                    .enableVivoPush(true) // 打开 vivo push
                    .enableFCM(true) //这行代码添加使用 Google Firebase Messaging
                    .enableOppoPush(App.getContext().getString(R.string.OPPO_AppKey),
                            App.getContext().getString(R.string.OPPO_AppSecret)) // 打开 oppo push
                    .enableMiPush(App.getContext().getString(R.string.MI_AppID),
                            App.getContext().getString(R.string.MI_AppKey)) // 打开小米 push
                    .enableMeiZuPush(App.getContext().getString(R.string.MZ_AppID),
                            App.getContext().getString(R.string.MZ_AppKey)).build());
            // 融云SDK初始化，设置导航及文件服务器
            RongIM.setServerInfo("nav.cn.ronghub.com", "up.qbox.me");
            //----------------更换appKey---------------------------------------
            String rongKey = SP.getString(App.getContext(), "baseUrlSugar", "");
            if (TextUtils.isEmpty(rongKey) || rongKey.equals(OkHttpUtils.formalUrl)) {
                rongKey = App.getContext().getString(R.string.RY_release);
            } else {
                rongKey = App.getContext().getString(R.string.RY_release);
            }
            // Registration of templates and types below follows this init call.
            RongIM.init(App.getContext(), rongKey);

            SealAppContext.init(App.getContext());
            // Custom providers take over rendering of image, text, voice and location messages.
            RongIM.registerMessageTemplate(new RYImageMessageProvider());
            RongIM.registerMessageTemplate(new RYTextMessageProvider());
            RongIM.registerMessageTemplate(new RYVoiceMessageProvider());
            RongIM.registerMessageTemplate(new RYLocationMessageItemProvider());
            // The private-photo and look-user providers are each paired with registering their
            // message class as a type.
            RongIM.registerMessageTemplate(new RYPrivatePhotoMessageProvider());
            RongIM.registerMessageType(RYPrivatePhotoMessage.class);
            RongIM.registerMessageTemplate(new RYLookUserMessageProvider());
            RongIM.registerMessageType(RYLookUserMessage.class);
            // This payment message is registered as a type with no template provider.
            RongIM.registerMessageType(IOSWebPayMessage.class);
            // Turns on showing the content of push notifications.
            PushCacheHelper.getInstance().setPushContentShowStatus(App.getContext(), true);
        }
        Log.i("Displayed ", "InitRongIMTask 初始化完成 : " + (System.currentTimeMillis() - start));
    }
}

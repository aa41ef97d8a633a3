/*
 * Starts the JPush SDK with logging off, caps shown notifications and installs a custom
 * notification builder, then logs the elapsed time with the registration ID.
 */
package com.zennevo.play.app.task;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zennevo.play.app.App;
import com.zennevo.play.ui.notify.PushNotificationBuilderEx;

import org.jay.launchstarter.Task;

public class InitJPushTask extends Task {
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        // 初始化 JPush
        JPushInterface.init(App.getContext());
        // At most 5 of the latest notifications stay visible.
        JPushInterface.setLatestNotificationNumber(App.getContext(), 5);
        JPushInterface.setDefaultPushNotificationBuilder(new PushNotificationBuilderEx());
        Log.i("Displayed ", "InitJPushTask 初始化完成 : " + (System.currentTimeMillis() - start) + "   RegistrationID:" + JPushInterface.getRegistrationID(App.getContext()));

    }
}

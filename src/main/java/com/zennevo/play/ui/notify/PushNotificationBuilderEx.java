/*
 * Notification builder hook for the push SDK. Only the overload that receives a context and a
 * NotificationMessage produces a notification, delegating to the shared NotificationUtils
 * instance. The other members just log a marker and return null.
 */
package com.zennevo.play.ui.notify;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushNotificationBuilder;

import com.orhanobut.logger.Logger;

import java.util.Map;

public class PushNotificationBuilderEx implements PushNotificationBuilder {

    @Override
    public Notification buildNotification(Map<String, String> map) {
        Logger.e("PushNotificationBuilderEx");
        return null;
    }

    @Override
    public Notification buildNotification(Context context, NotificationMessage notificationMessage) {
        Logger.e("PushNotificationBuilderEx");
        // The channel is created and the builder chosen by API level inside NotificationUtils, so
        // this stays a single call.
        return NotificationUtils.getInstance(context).getNotification(notificationMessage);
    }

    @Override
    public String getDeveloperArg0() {
        Logger.e("PushNotificationBuilderEx");
        return null;
    }
}

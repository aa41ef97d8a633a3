// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushNotificationBuilder;

/**
 * Receives what JPushInterface's poller broadcasts (see its protocol) and calls the app's
 * callbacks by the extra "type": "message" -> onMessage; "notification" -> the notification is
 * shown (getNotification, else the default builder's, else a plain one) and onNotifyMessageArrived;
 * "opened" / "dismissed" (the shown notification's content/delete intents, addressed to this
 * receiver) -> onNotifyMessageOpened / onNotifyMessageDismiss.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "jpush_default";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("message".equals(type)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra("msgId");
            message.title = intent.getStringExtra("title");
            message.message = intent.getStringExtra("message");
            message.extra = intent.getStringExtra("extra");
            message.contentType = intent.getStringExtra("contentType");
            onMessage(context, message);
        } else if ("notification".equals(type) || "opened".equals(type) || "dismissed".equals(type)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra("msgId");
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            if ("notification".equals(type)) {
                if (TextUtils.isEmpty(message.notificationTitle)) {
                    message.notificationTitle = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
                }
                message.notificationId = nextNotificationId(context);
                show(context, message, intent);
                onNotifyMessageArrived(context, message);
            } else {
                message.notificationId = intent.getIntExtra("notificationId", 0);
                if ("opened".equals(type)) onNotifyMessageOpened(context, message);
                else onNotifyMessageDismiss(context, message);
            }
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** The notification to show for a push; null lets the SDK build its default one. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    /** Ids cycle through as many slots as setLatestNotificationNumber allows (5 by default). */
    private static int nextNotificationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
        int seq = sp.getInt("notify_seq", 0);
        sp.edit().putInt("notify_seq", seq + 1).apply();
        return 1000 + seq % sp.getInt("latest_number", 5);
    }

    private void show(Context context, NotificationMessage message, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification notification = getNotification(context, message);
        PushNotificationBuilder custom = JPushInterface.getDefaultPushNotificationBuilder();
        if (notification == null && custom != null) notification = custom.buildNotification(context, message);
        if (notification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            int icon = context.getApplicationInfo().icon;
            notification = builder.setContentTitle(message.notificationTitle)
                    .setContentText(message.notificationContent)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .build();
        }
        notification.contentIntent = pending(context, intent, "opened", message.notificationId);
        notification.deleteIntent = pending(context, intent, "dismissed", message.notificationId);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(message.notificationId, notification);
    }

    private PendingIntent pending(Context context, Intent push, String type, int id) {
        Intent intent = new Intent(push).setClass(context, getClass())
                .putExtra("type", type).putExtra("notificationId", id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, id * 2 + ("opened".equals(type) ? 0 : 1), intent, flags);
    }
}

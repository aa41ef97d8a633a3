// Stand-in for RongCloud's push SDK (not served here), written for this app: shows push
// notifications; a tap broadcasts PushMessageReceiver.ACTION_MESSAGE_CLICKED to the app.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.push.PushType;
import io.rong.push.common.PushCacheHelper;

import java.util.HashSet;
import java.util.Set;

public class RongNotificationInterface {
    private static final String CHANNEL = "rc_notification_id";
    private static final Set<Integer> shown = new HashSet<>();

    /** One notification per sender; a newer message of the same sender replaces it. */
    public static void sendNotification(Context context, PushNotificationMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
        int id = ("rong:" + message.getSenderId()).hashCode();
        Intent click = new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(context.getPackageName())
                .putExtra("message", message).putExtra("pushType", PushType.RONG.name());
        PendingIntent pi = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        boolean showContent = PushCacheHelper.getInstance().getPushContentShowStatus(context);
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        b.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(showContent && message.getSenderName() != null ? message.getSenderName() : appName)
                .setContentText(showContent ? message.getPushContent() : "You have a new message")
                .setContentIntent(pi).setAutoCancel(true).setWhen(System.currentTimeMillis());
        nm.notify(id, b.build());
        shown.add(id);
    }

    public static void removeAllNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        for (Integer id : shown) nm.cancel(id);
        shown.clear();
    }
}

// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

/** Builds the notification shown for a notification push. */
public interface PushNotificationBuilder {
    Notification buildNotification(Map<String, String> map);

    Notification buildNotification(Context context, NotificationMessage message);

    String getDeveloperArg0();
}

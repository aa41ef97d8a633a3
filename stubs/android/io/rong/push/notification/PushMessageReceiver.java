// Stand-in for RongCloud's push SDK (not served here), written for this app: the app's push
// receiver base. The IM kit broadcasts ACTION_MESSAGE_ARRIVED (to this app's package) for a message
// that arrives while no activity is started; tapping the notification broadcasts ACTION_MESSAGE_CLICKED.
// Extras: "message" (PushNotificationMessage) and "pushType" (PushType name).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra("message");
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        if (message == null) return;
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            // false: the receiver left it to the SDK, which shows the notification itself
            if (!onNotificationMessageArrived(context, pushType, message)) {
                RongNotificationInterface.sendNotification(context, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, pushType, message)) {
                // default: open the conversation, marked as coming from a push
                Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                        .appendPath(message.getConversationType()).appendQueryParameter("targetId", message.getTargetId())
                        .appendQueryParameter("isFromPush", "true").build();
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /** @return true when the app showed (or dropped) the notification itself */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** @return true when the app handled the tap itself */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Result of a vendor channel's registration; no vendor channel exists here. */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}

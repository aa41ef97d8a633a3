/*
 * Opens system settings screens for this app. It builds the intent and hands it to start, which
 * picks a result-bearing or plain start depending on the context type and requestCode.
 */
package com.zennevo.play.commot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingUtils {

    /**
     * Opens this app's notification settings (a channel's page when channelId is given). From an
     * activity with requestCode >= 0 the return arrives in onActivityResult under requestCode.
     */
    public static void goNotify(Context context, int requestCode, String channelId) {
        Intent intent;
        if (channelId != null) {
            // The channel page needs both the channel id and, below, this app's package.
            intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        } else {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        }
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        try {
            start(context, intent, requestCode);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", context.getPackageName(), null));
            start(context, details, requestCode);
        }
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // A negative requestCode starts the screen without expecting a result.
                context.startActivity(intent);
            }
        } else {
            // Starting an activity from a non-activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK; without it the system refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

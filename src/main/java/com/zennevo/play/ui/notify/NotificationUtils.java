/*
 * Builds and posts the app's notifications, extending ContextWrapper so the shared instance can
 * reach resources and system services. getNotification(NotificationMessage) returns a plain
 * notification for the push SDK's builder to show. sendNotification(CustomMessage) reads display
 * options from the message's JSON extra, optionally loads an image on a worker thread, and posts a
 * notification whose layout is replaced by custom RemoteViews. Both paths use a channel-based
 * builder on API 26 and up and a compat builder below. Taps and dismissals are routed to
 * NotificationBroadcast with the raw extra and an action code.
 */
package com.zennevo.play.ui.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.commot.utils.ThreadUtils;
import com.zennevo.play.ui.receiver.NotificationBroadcast;

import java.util.concurrent.ExecutionException;

public class NotificationUtils extends ContextWrapper {

    /**
     * Channel id used both when creating the channel and when building API 26+ notifications, so
     * the two must stay equal.
     */
    public static final String id = "channel_1";
    public static final String name = "Pinder";

    private static NotificationUtils instance;

    private android.app.NotificationManager manager;

    /**
     * The instance is created on the first call with that call's context; later calls ignore their
     * argument and return the same object.
     */
    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        }

        return instance;
    }

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * 8.0创建通道
     */
    public void createNotificationChannel() {
        // This requires API 26, so callers invoke it only behind an SDK_INT >= 26 check. It runs
        // before every build; re-creating an existing channel id does not add a second channel.
        NotificationChannel channel = new NotificationChannel(id, name, android.app.NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    private android.app.NotificationManager getManager() {
        if (manager == null) {
            manager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 8.0获取通知
     *
     * @param title 标题
     * @param msg   内容
     */
    public Notification.Builder getChannelNotification(String title, String msg) {
        // Html.fromHtml renders markup in the title and text. Priority 2 is the maximum priority
        // value, and every notification joins the same group without being its summary.
        return new Notification.Builder(getBaseContext(), id)
                .setContentTitle(Html.fromHtml(title))
                .setContentText(Html.fromHtml(msg))
                //小图标
                .setSmallIcon(R.mipmap.ic_launcher)
                .setGroupSummary(false)
                .setGroup("group")
                .setPriority(2)
                .setAutoCancel(true)
                ;
    }

    /**
     * 8.0以下获取通知
     *
     * @param title 标题
     * @param msg   内容
     */
    public NotificationCompat.Builder getNotification_25(String title, String msg) {

        // Below API 26 there is no channel to carry a sound, so the default notification ringtone
        // is set on the builder itself.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(getBaseContext())
                .setContentTitle(Html.fromHtml(title))
                .setContentText(Html.fromHtml(msg))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setGroupSummary(false)
                .setGroup("group")
                .setPriority(2)
                .setSound(sound)
                ;
    }

    /**
     * 自带通知
     */
    public Notification getNotification(NotificationMessage msg) {
        // A null message still produces a notification, with an empty title and empty text.
        String title = msg == null ? "" : msg.notificationTitle;
        String message = msg == null ? "" : msg.notificationContent;

        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            notification = getChannelNotification(title, message).build();
        } else {
            notification = getNotification_25(title, message).build();
        }
        return notification;
    }

    /**
     * Shared id counter that cycles 0, 1, 2, 3, 4, 0. The sixth notification therefore replaces
     * the first, so at most five of these are shown at once.
     */
    static int notificationId = 0;

    /**
     * 自定义视图通知
     */
    public void sendNotification(CustomMessage customMessage) {
        String title = customMessage.title;
        String message = customMessage.message;
        String ext = customMessage.extra;


        JSONObject extras;
        // Defaults used when the extra is absent or cannot be parsed: a normal-size layout and no
        // image.
        int isBig = 0;
        String image = "";
        try {
            extras = JSON.parseObject(ext);
            JSONObject extrasParam = extras.getJSONObject("extrasParam");
            if (extrasParam != null) {
                if (extrasParam.containsKey("isBigNotification")) {
                    // Only the value 1 selects the expanded layout in getNotification; any other
                    // value uses the normal content view.
                    isBig = extrasParam.getInteger("isBigNotification");
                }

                if (extrasParam.containsKey("imageUrl")) {
                    image = extrasParam.getString("imageUrl");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // With an image URL, the notification is posted later from the image loader. Without one,
        // it is posted immediately with the logo in place of an image.
        if (!TextUtils.isEmpty(image)) {
            loadBitmap(title, message, ext, isBig, image);
        } else {
            getNotification(title, message, ext, isBig, null);

        }
    }

    private void loadBitmap(String title, String message, String ext, int isBig, String image) {
        // The image is requested at the pixel size of the dp40 dimension, in both width and
        // height.
        int size = getResources().getDimensionPixelSize(R.dimen.dp40);
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap get;
                try {
                    // Glide's get() blocks until the image is ready, which is why it runs on a new
                    // thread instead of the caller's.
                    get = Glide.with(NotificationUtils.this)
                            .asBitmap()
                            .load(image)
                            .submit(size, size)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Every exit from the loader posts back to the main thread and shows a
                    // notification. A failed load still notifies, just without the image.
                    ThreadUtils.executeMainThread(() -> {
                        getNotification(title, message, ext, isBig, null);
                    });
                    return;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    ThreadUtils.executeMainThread(() -> {
                        getNotification(title, message, ext, isBig, null);
                    });
                    return;
                } catch (Throwable e) {
                    // Any other throwable still gets a notification without an image, and is
                    // logged on the worker thread.
                    e.printStackTrace();
                    ThreadUtils.executeMainThread(() -> {
                        getNotification(title, message, ext, isBig, null);
                    });
                    return;
                }

                // This is reached only when the load succeeded, so the bitmap passed here is the
                // loaded image.
                ThreadUtils.executeMainThread(() -> {
                    getNotification(title, message, ext, isBig, get);
                });
            }
        }.start();

    }

    /**
     * Builds the base notification for the API level, then swaps in a custom layout. The layout's
     * title row is hidden when the title is empty, and the content text color changes to match.
     * The app logo is shown when there is no bitmap; otherwise the picture replaces it.
     */
    private void getNotification(String title, String message, String ext, int isBig, Bitmap bitmap) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            notification = getChannelNotification(title, message).build();
        } else {
            notification = getNotification_25(title, message).build();
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notificaty_view);
        remoteViews.setTextViewText(R.id.notificaty_content, Html.fromHtml(message));
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.notificaty_title, Html.fromHtml(title));
            remoteViews.setViewVisibility(R.id.notificaty_title, View.VISIBLE);
            remoteViews.setTextColor(R.id.notificaty_content, getResources().getColor(R.color.rc_notice_text));
        } else {
            remoteViews.setViewVisibility(R.id.notificaty_title, View.GONE);
            remoteViews.setTextColor(R.id.notificaty_content, getResources().getColor(R.color.s_black));
        }
        if (bitmap == null) {
            remoteViews.setViewVisibility(R.id.notificaty_logo, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notificaty_image, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.notificaty_logo, View.GONE);
            remoteViews.setViewVisibility(R.id.notificaty_image, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.notificaty_image, bitmap);
        }

        if (isBig == 1) {
            // isBig equal to 1 sets only the expanded view; otherwise only the collapsed content
            // view is replaced.
            notification.bigContentView = remoteViews;
        } else {
            notification.contentView = remoteViews;
        }

        notification.deleteIntent = getDismissPendingIntent(getBaseContext(), ext);
        notification.contentIntent = getClickPendingIntent(getBaseContext(), ext);

        // The id is used first and then advanced, so the first notification gets id 0.
        getManager().notify(notificationId, notification);
        notificationId++;
        if (notificationId >= 5) {
            notificationId = 0;
        }
    }

    private static PendingIntent getClickPendingIntent(Context context, String extra) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", extra);
        // Action code 10 marks a tap; the dismiss intent uses 11. NotificationBroadcast receives
        // the original extra under MSG either way.
        intent.putExtra("ACTION", 10);
        // The request code comes from the clock truncated to int. FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent that has the same request code.
        int requestCode = (int) System.currentTimeMillis();
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static PendingIntent getDismissPendingIntent(Context context, String extra) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", extra);
        intent.putExtra("ACTION", 11);
        // One more than the click code, so the dismiss and click pending intents built in the same
        // millisecond still get distinct request codes.
        int requestCode = (int) (System.currentTimeMillis() + 1);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}

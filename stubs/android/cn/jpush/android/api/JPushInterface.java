// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registration and push delivery. init() starts one polling thread, which gives the install a
 * registration id (kept in the SharedPreferences file "jpush_stub", key "registration_id") once a
 * server is reachable.
 *
 * Protocol with the backend stand-in (base URL = system property "stubs.server"):
 *   GET {server}push/poll?rid={registrationId}
 *   answer {"code":200,"data":[push, ...]}: the pushes queued for that id since the last poll
 *   (the server drops them once handed out; it may hold the request up to 30 s when none wait).
 *   push = {"type":"message","msgId":"..","title":"..","message":"..","extra":<json>,"contentType":".."}
 *        | {"type":"notification","msgId":"..","title":"..","content":"..","extras":<json>}
 *   extra/extras may be a JSON object or its text; the app reads {"extrasParam":{...}} from them.
 * The thread polls every second (5 s after a failure). Each push is handed to the main thread and
 * broadcast to the app's receiver (action RECEIVE_MESSAGE, this package) as the push service does;
 * JPushMessageReceiver turns it into onMessage / a notification + onNotifyMessageArrived, and a tap
 * on that notification into onNotifyMessageOpened. The app binds the id to its user itself
 * (user/bindPushId), which is how the server knows where a user's pushes go.
 * Without "stubs.server" there is no network: no id is assigned yet (getRegistrationID gives "",
 * unless an earlier run stored one, until the server is set) and nothing arrives, as with the real SDK offline.
 */
public class JPushInterface {
    private static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stub";
    private static volatile boolean sDebug;
    private static Context sContext;
    private static Thread sPoller;
    private static PushNotificationBuilder sBuilder;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        getRegistrationID(sContext);
        if (sPoller == null) {
            sPoller = new Thread(JPushInterface::poll, "jpush-poll");
            sPoller.setDaemon(true);
            sPoller.start();
        }
    }

    /** Keeps at most maxNum of this app's push notifications; a newer one replaces the oldest. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        if (maxNum > 0) prefs(context).edit().putInt("latest_number", maxNum).apply();
    }

    /** The builder of the notification shown for a notification push (when the receiver gives none). */
    public static void setDefaultPushNotificationBuilder(PushNotificationBuilder builder) {
        sBuilder = builder;
    }

    public static PushNotificationBuilder getDefaultPushNotificationBuilder() {
        return sBuilder;
    }

    /** "" until the push server has been reachable once (init may run before it is, as offline). */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        if (TextUtils.isEmpty(sp.getString("registration_id", "")) && !TextUtils.isEmpty(System.getProperty("stubs.server"))) {
            // 19 hex digits, like the ids the real service hands out
            sp.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).commit();
        }
        return sp.getString("registration_id", "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void poll() {
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(40, TimeUnit.SECONDS).build();
        while (true) {
            long wait = 1000;
            // read each time: the server may move (a new one per test run)
            String server = System.getProperty("stubs.server", "");
            String base = server.endsWith("/") ? server : server + "/";
            try {
                if (server.isEmpty()) throw new IOException("no push server");
                Request request = new Request.Builder()
                        .url(base + "push/poll?rid=" + Uri.encode(getRegistrationID(sContext))).build();
                try (Response response = client.newCall(request).execute()) {
                    JSONObject body = JSON.parseObject(response.body().string());
                    JSONArray pushes = body != null && body.getIntValue("code") == 200 ? body.getJSONArray("data") : null;
                    if (pushes != null) {
                        for (int i = 0; i < pushes.size(); i++) {
                            JSONObject push = pushes.getJSONObject(i);
                            new Handler(Looper.getMainLooper()).post(() -> deliver(push));
                        }
                    }
                }
            } catch (Exception e) {
                wait = 5000;
                if (sDebug) Log.d(TAG, "poll failed: " + e);
            }
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void deliver(JSONObject push) {
        Intent intent = new Intent(ACTION_RECEIVE).setPackage(sContext.getPackageName());
        for (String key : new String[]{"type", "msgId", "title", "message", "contentType", "content"}) {
            intent.putExtra(key, push.getString(key));
        }
        for (String key : new String[]{"extra", "extras"}) {
            Object value = push.get(key);
            if (value != null) intent.putExtra(key, value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        if (sDebug) Log.d(TAG, "push arrived: " + push);
        sContext.sendBroadcast(intent);
    }
}

// Stand-in for RongCloud's push SDK (not served here), written for this app.
package io.rong.push;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.ImTransport;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
        Log.i("RongPushClient", "vendor channels " + config.getEnabledChannels().keySet()
                + " have no service here; pushes arrive over the IM connection (RONG)");
    }

    /** Reports that the user opened the push with this id (push statistics on the server). */
    public static void recordNotificationEvent(String pushId) {
        JSONObject body = new JSONObject();
        body.put("pushId", pushId);
        ImTransport.post("push/recordNotificationEvent", body, (code, data, message) -> {
            if (code != 200) Log.w("RongPushClient", "recordNotificationEvent failed: " + code + " " + message);
        });
    }

    /** Huawei's HMS Core does not exist on this device, so there is nothing to update. */
    public static void resolveHMSCoreUpdate(Activity activity) {
        Log.w("RongPushClient", "HMS Core is not available; no update to resolve");
    }
}

// Stand-in for RongCloud's push SDK (not served here), written for this app: push settings kept in
// the SharedPreferences file "RongPushAppConfig".
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {
    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    /** Whether notifications show the message text (true) or only a generic line (false). */
    public void setPushContentShowStatus(Context context, boolean show) {
        context.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE).edit().putBoolean("pushContentShow", show).apply();
    }

    public boolean getPushContentShowStatus(Context context) {
        return context.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE).getBoolean("pushContentShow", true);
    }
}

// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service an app extends so the SDK can keep its connection in the app process. The
 * stand-in polls from JPushInterface instead, so this service offers no binding.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

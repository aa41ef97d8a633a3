/*
 * Handles broadcasts from notification intents that carry a string message under "MSG" and an int
 * action under "ACTION". A click goes through the same token check as the JPush receiver: no token
 * opens LoginActivity, otherwise the raw MSG string is passed to NotificationManager.clickNotify.
 * A dismiss is only logged.
 */
package com.zennevo.play.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zennevo.play.app.App;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.utils.ApkUtils;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.notify.NotificationManager;
import com.orhanobut.logger.Logger;

public class NotificationBroadcast extends BroadcastReceiver {
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String EXTRA_KEY_ACTION = "ACTION";
    /**
     * Returned as the default when the intent has no ACTION extra; it matches no case, so such
     * broadcasts do nothing.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        // msg may be null if the sender omitted it, and is passed on to clickNotify as is.
        String msg = intent.getStringExtra(EXTRA_KEY_MSG);
        switch (intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST)) {
            case ACTION_CLICK:
                // Any exception from the login or navigation path is printed rather than thrown
                // out of onReceive.
                try {
                    if(TextUtils.isEmpty(UserSp.getSingleton().readToken())){
                        Intent i = new Intent(context, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }else{
                        if(ApkUtils.isAppRunning(context, context.getPackageName())){
                            NotificationManager.clickNotify(App.getCurActivity(), msg);
                        }else{
                            NotificationManager.clickNotify(context, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ACTION_DISMISS:
                try {
                    Logger.i("销毁通知");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}

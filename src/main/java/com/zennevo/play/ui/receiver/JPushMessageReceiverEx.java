/*
 * Receives JPush callbacks and handles two of them itself. Custom messages are forwarded over
 * EventBus, but only while the app process is running: at once if it is in the foreground,
 * otherwise after bringing it forward and waiting 500 ms. Tapping a notification opens
 * LoginActivity when no token is stored. Otherwise it hands the notification extras to
 * NotificationManager.clickNotify, from the current activity or from the receiver context. All
 * other overrides only delegate to the superclass.
 */
package com.zennevo.play.ui.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zennevo.play.app.App;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.utils.ApkUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.notify.NotificationManager;
import com.orhanobut.logger.Logger;

/**
 * 文件描述：极光推送的消息与通知点击事件
 */
public class JPushMessageReceiverEx extends JPushMessageReceiver {

    /**
     * The tag, alias, mobile-number, dismiss and getNotification overrides add nothing beyond the
     * superclass behaviour.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context,jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context,JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context,jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context,jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context,JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context,jPushMessage);
    }

    //自定义消息：应用运行时通过 EventBus 转发
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context,customMessage);
        Logger.i("在消息: "+customMessage.toString());
        // When the app process is not running, the custom message is only logged and is not
        // forwarded anywhere.
        if(ApkUtils.isAppRunning(context, context.getPackageName())){
            if(ApkUtils.isRunningForeground(context)){
                Logger.i("已经打开应用");
                EventBusUtils.postEvent(customMessage);
            }else{
                Logger.i("切换到前台");
                //将应用切换到前台
                ApkUtils.setTopApp(context);
                //延时发送消息
                Handler mHandler = new Handler();
                // The 500 ms delay gives the foreground switch time to take effect; the lambda
                // posts the same customMessage object that arrived.
                mHandler.postDelayed(() -> EventBusUtils.postEvent(customMessage), 500);
            }
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context,notificationMessage);
        Logger.i("一收到通知信息: "+notificationMessage.toString());
    }
    //点击通知栏时的回调：未登录跳转登录页，否则处理通知跳转
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context,notificationMessage);
        // TextUtils.isEmpty treats both null and "" as "not logged in", so either case sends the
        // user to login instead of the notification target.
        if(TextUtils.isEmpty(UserSp.getSingleton().readToken())){
            Intent i = new Intent(context, LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an Activity, and
            // Android requires this flag to start an activity from one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }else{
            // If the app is running, the current activity is used so navigation starts from a live
            // screen; otherwise the receiver context is the only one available.
            if(ApkUtils.isAppRunning(context, context.getPackageName())){
                NotificationManager.clickNotify(App.getCurActivity(), notificationMessage.notificationExtras);
            }else{
                NotificationManager.clickNotify(context, notificationMessage.notificationExtras);
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context,NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context,notificationMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context,notificationMessage);
    }
}

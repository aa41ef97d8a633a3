/*
 * Handles Rong push events. Rong, FCM and GCM notifications are posted through
 * RongNotificationInterface and reported as handled, while other push types return false. A tap
 * opens a private chat with the sender if the app is running, or launches the app with the sender
 * details as extras. Either way, all Rong notifications are then cleared. A specific Huawei state
 * result code starts the HMS Core update flow on the top activity.
 */
package com.zennevo.play.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.BaseActivity;
import com.zennevo.play.commot.utils.ApkUtils;
import com.orhanobut.logger.Logger;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.RongNotificationInterface;

/**
 * 文件描述：融云推送
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.d("捕捉通知到达事件: " + pushType);
        // Returning true means this receiver displayed the notification; false leaves other push
        // types to the default handling.
        if (pushType.equals(PushType.RONG) || pushType.equals(PushType.GOOGLE_FCM) || pushType.equals(PushType.GOOGLE_GCM)) {
            RongNotificationInterface.sendNotification(context, pushNotificationMessage);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Logger.d("通知点击跳转逻辑: " + pushType + "   " + pushNotificationMessage.getPushId() + "  " + pushNotificationMessage.getToId());
        // The try covers both branches, so a failure is printed and the code still goes on to
        // clear notifications and return true.
        try {
            String senderId = pushNotificationMessage.getSenderId();
            String senderName = pushNotificationMessage.getSenderName();
            //如果在应用之中的话，跳转到融云私聊页面
            if (ApkUtils.isAppRunning(context, context.getPackageName())) {
                //将应用切换到前台
                if (!App.getApp().isTopRunning())
                    ApkUtils.setTopApp(context);
                //发起融云私聊
                SugarConst.startPrivateChat(context, senderId, senderName,false);
            } else {//应用未运行时，启动应用并带上会话信息
                // The launch intent carries a true isGoConversation flag plus senderId and
                // senderName, so the tapped conversation is passed along when the app starts cold.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                launchIntent.putExtra("isGoConversation", true);
                launchIntent.putExtra("senderId", senderId);
                launchIntent.putExtra("senderName", senderName);
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //手动清除所有融云通知
        RongNotificationInterface.removeAllNotification(context);
        // True is returned even if the navigation above threw an exception.
        return true;
    }

    /**
     * 监听第三方推送状态
     * @param pushType push的类型
     * @param action 操作
     * @param resultCode 结果码
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        Logger.e("第三方push状态回调  ----  pushType：" + pushType + "  action：" + action + "  resultCode：" + resultCode);
        if(pushType.equals(PushType.HUAWEI)){
            // resolveHMSCoreUpdate needs an Activity, so the update is skipped when no current
            // activity exists.
            if(resultCode == 907135003){
                BaseActivity topActivity = App.getCurActivity();
                if(topActivity!=null)
                    RongPushClient.resolveHMSCoreUpdate(topActivity);
            }
        }
    }
}

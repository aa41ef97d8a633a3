/*
 * Starts JPush's PushService on every broadcast it receives, without looking at the intent's
 * action or extras.
 */
package com.zennevo.play.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PushService;

import com.orhanobut.logger.Logger;

/**
 * 文件描述：极光推送唤醒
 */
public class PullUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("监听广播  启动极光推送的服务");
        context.startService(new Intent(context, PushService.class));
    }
}

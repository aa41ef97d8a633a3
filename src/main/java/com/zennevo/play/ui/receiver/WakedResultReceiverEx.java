/*
 * Receives JPush wake results and only passes the wake code to the superclass.
 */
package com.zennevo.play.ui.receiver;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 文件描述：极光推送唤醒的反馈
 */
public class WakedResultReceiverEx extends WakedResultReceiver {
    @Override
    public void onWake(int i) {
        super.onWake(i);
    }
}

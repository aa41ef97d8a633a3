/*
 * Initializes Umeng analytics with the app key from resources and a channel from SugarConst,
 * enables log encryption and cross-process events, disables debug logging, sets a session timeout
 * and automatic page collection, then logs the elapsed time.
 */
package com.zennevo.play.app.task;

import android.util.Log;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.jay.launchstarter.Task;

public class InitUMengTask extends Task {
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        UMConfigure.init(App.getContext(), App.getContext().getString(R.string.UM_AppKey), SugarConst.sugarForm, UMConfigure.DEVICE_TYPE_PHONE, null);//第三个参数是渠道
        UMConfigure.setEncryptEnabled(true);  //设置	组件是否对日志数据进行加密
        UMConfigure.setLogEnabled(false);  //传入false，表示不打开调试模式
        // 1000 * 40 ms is a 40-second session continuation window.
        MobclickAgent.setSessionContinueMillis(1000 * 40);  //设置 session的连续超时时间，单位是毫秒
        UMConfigure.setProcessEvent(true);   //设置跨进程事件上传
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);  //设置页面采集模式为 自动采集
        Log.i("Displayed ", "InitUMengTask 初始化完成 : " + (System.currentTimeMillis() - start));
    }
}

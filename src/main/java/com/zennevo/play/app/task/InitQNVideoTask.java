/*
 * Task whose sole job is setting up the short-video SDK environment with the app context.
 */
package com.zennevo.play.app.task;

import com.zennevo.play.app.App;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;

import org.jay.launchstarter.Task;

public class InitQNVideoTask extends Task {
    @Override
    public void run() {
        // 必须首先执行这个初始化函数
        PLShortVideoEnv.init(App.getContext());
    }
}

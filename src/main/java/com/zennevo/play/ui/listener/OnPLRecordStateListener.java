/*
 * Recording-state listener for the short-video SDK whose methods all do nothing. Subclasses
 * override only the callbacks they need instead of implementing the whole interface.
 */
package com.zennevo.play.ui.listener;

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;

public class OnPLRecordStateListener implements PLRecordStateListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onDurationTooShort() {

    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
        // 增加一段视频

    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // 减少一段视频
    }

    @Override
    public void onRecordStarted() {
        // 开始录制了
    }

    @Override
    public void onRecordStopped() {
        // 停止录制
    }

    @Override
    public void onRecordCompleted() {
        // 录制完成了
    }

    @Override
    public void onError(int code) {
        // 错误回调
    }
}

/*
 * Runs a full-screen camera screen that captures either one still frame or a short recorded clip,
 * shows it for review, and returns it to the caller. initVideo prepares the recorder and starts
 * its preview. The circular button's start and stop events then drive frame capture or section
 * recording. The recorder's save callbacks move the screen into review through setViewStatus. The
 * fields videoPath and captureBitmap hold the pending result: whichever is set decides whether
 * close and back ask to retake or exit, and what the finish button saves before returning
 * RESULT_OK with a fileName extra.
 */
package com.zennevo.play.ui.activity.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.utils.BitmapUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.ActivityShootBinding;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.listener.OnPLRecordStateListener;
import com.zennevo.play.widget.CircleButtonView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

public class ShootActivity extends ToolbarBaseActivity1<ActivityShootBinding> implements PLVideoSaveListener {
    
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Recording limit in seconds, passed to the circular button; the recorder gets its own 15 000
     * ms limit in initVideo.
     */
    private final int maxTime = 15;
    /**
     * Minimum clip length in seconds; onStop compares it, times 1000, against the button's
     * progress.
     */
    private final int minTime = 3;
    private ActionSheetDialog finishDialog;
    /**
     * File name of the concatenated video inside the download folder. It is also returned as the
     * fileName extra when a video is confirmed.
     */
    String photoName = SugarConst.getPhotoName(2);
    /**
     * Set only by onSaveVideoSuccess. A non-empty value means a recorded clip is waiting for
     * review.
     */
    String videoPath = null;
    /**
     * Captured photo owned by this activity. It is recycled on retake and in onDestroy, so nothing
     * else may keep drawing it after those points.
     */
    Bitmap captureBitmap = null;
    /**
     * Becomes true only at the end of initVideo; the lifecycle methods check it before touching
     * the recorder.
     */
    private boolean isInit = false;//是否初始化
    private boolean mFlashEnabled = false;//闪光灯是否开启
    private int mRecordMode = 1;//默认拍照模式
    private final static int CAPTURE = 1;//拍照模式
    private final static int RECORD = 2;//录像模式
    private ValueAnimator valueAnimator;
    /**
     * Float.MIN_VALUE marks the label offset as not yet measured; switchCameraModeButton computes
     * it on first use.
     */
    private float mOffset = Float.MIN_VALUE;
    
    @Override
    protected ActivityShootBinding setContentBinding() {
        return ActivityShootBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void initView() {
        // type 1 hides the video label (photo only), 2 hides the picture label and forces RECORD,
        // and any other value, including the missing default of -1, keeps both with CAPTURE
        // selected.
        setSwipeBackEnable(false);
        initVideo();
        initPlay();
        int type = getIntent().getIntExtra("type", -1);
        viewBinding.recordModePicture.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewBinding.recordModeVideo.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (type == 2) {
            mRecordMode = RECORD;
            // With the picture label gone, the video label is centred and shown as selected so a
            // single mode still looks chosen.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.recordModeVideo.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            viewBinding.recordModeVideo.setLayoutParams(layoutParams);
            viewBinding.recordModeVideo.setTextColor(Color.WHITE);
            viewBinding.longVideo.setVisibility(View.VISIBLE);
        }
        finishDialog = new ActionSheetDialog();
    }
    
    private void initPlay() {
        // After playback ends, the play button returns only while the review player is still
        // shown, so a retake in the meantime does not bring it back.
        viewBinding.mVideoView.setOnCompletionListener(mp -> {
            if (!isFinishing() && viewBinding.mVideoView.getVisibility() == View.VISIBLE) {
                viewBinding.play.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }
    
    private void initVideo() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        //相机设置
        PLCameraSetting cameraSetting = new PLCameraSetting();
        // Preview starts on the front camera at 16:9, 720p level.
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        //麦克风设置
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        //视频设置
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 2500 * 1000 gives an encoding bitrate of 2 500 000 bits per second.
        videoEncodeSetting.setEncodingBitrate(2500 * 1000);
        videoEncodeSetting.setHWCodecEnabled(true);
        //音频设置
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        //美型设置
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.8f, 0.6f, 0.5f);
        //录制配置
        PLRecordSetting recordSetting = new PLRecordSetting();
        //最大录制时间  15s
        recordSetting.setMaxRecordDuration(15 * 1000L);
        //文件夹
        File downloadFiles = FileUtils.getDownloadFiles();
        //录制的小段视频的保存目录
        recordSetting.setVideoCacheDir(downloadFiles);
        //录制的最终文件保存目录
        recordSetting.setVideoFilepath(new File(downloadFiles, photoName).getPath());
        // prepare binds the preview view and all settings; resume then starts the camera preview.
        mShortVideoRecorder.prepare(viewBinding.preview, cameraSetting, microphoneSetting,
                videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        mShortVideoRecorder.resume();
        mShortVideoRecorder.setRecordStateListener(new OnPLRecordStateListener() {
            @Override
            public void onReady() {
                if (isFinishing()) return;
                // The record button stays disabled from obtainData until the recorder reports
                // ready. It is re-enabled on the UI thread.
                runOnUiThread(() -> viewBinding.percent.setEnabled(true));
            }
            
            @Override
            public void onError(int errorCode) {
                if (isFinishing()) return;
                Log.e("VideoAuthActivity", "onError: " + errorCode);
                ToastUtils.show(R.string.Recording_failure);
                // On a recorder error, the button animation is stopped and reset so the user can
                // try again.
                runOnUiThread(() -> viewBinding.percent.stop(true));
            }
        });
        isInit = true;
    }
    
    @Override
    protected void obtainData() {
        // Disabled here and re-enabled by the recorder's onReady callback.
        viewBinding.percent.setEnabled(false);
        viewBinding.percent.setMaxTime(maxTime);
    }
    
    
    @Override
    protected void initEvent() {
        viewBinding.recordModePicture.setOnClickListener(v -> switchCameraModeButton(CAPTURE));
        viewBinding.recordModeVideo.setOnClickListener(v -> switchCameraModeButton(RECORD));
        
        // Retake. The ImageView is cleared before the bitmap is recycled so it never draws a
        // recycled bitmap. Sections are deleted, the screen returns to the camera state (-1), and
        // the preview is resumed, since onSaveVideoSuccess paused it. This relies on finishDialog
        // having been created in initView.
        finishDialog.addItem("重新拍摄", Color.parseColor("#F8145B"), (listener) -> {
            if (captureBitmap != null) {
                viewBinding.photo.setImageBitmap(null);
                captureBitmap.recycle();
                captureBitmap = null;
            }
            videoPath = null;
            mShortVideoRecorder.deleteAllSections();
            setViewStatus(-1);
            if (viewBinding.mVideoView.isPlaying()) viewBinding.mVideoView.stopPlayback();
            mShortVideoRecorder.resume();
        }).addItem("退出", listener -> finish());
        viewBinding.close.setOnClickListener(view -> {
            // With no photo and no clip there is nothing to lose, so close exits at once instead
            // of offering retake or exit.
            if (TextUtils.isEmpty(videoPath) && captureBitmap == null) {
                finish();
            } else {
                finishDialog.show(getSupportFragmentManager());
            }
        });
        viewBinding.finish.setOnClickListener(v -> {
            showProgress("", false, true);
            // Saving runs off the UI thread. A photo is written to the gallery under a new name. A
            // clip is already on disk, so only a media scan broadcast is sent and it counts as
            // saved. If neither exists, saved stays false and the failure toast is shown.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean saved = false;
                    String name = null;
                    try {
                        if (captureBitmap != null) {
                            name = SugarConst.getPhotoName(false);
                            saved = BitmapUtils.saveImageToGallery(getContext(), captureBitmap, name);
                        } else if (!TextUtils.isEmpty(videoPath)) {
                            name = photoName;
                            Uri uri = Uri.fromFile(new File(videoPath));
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            saved = true;
                        }
                        // Keeps the progress dialog up for at least 500 ms before the result is
                        // reported.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Copied into effectively final locals so the UI lambda can read them.
                    boolean savedResult = saved;
                    String fileNameResult = name;
                    runOnUiThread(() -> {
                        dismissProgress();
                        if (savedResult) {
                            ToastUtils.show(R.string.Save_success);
                            Intent intent = new Intent();
                            intent.putExtra("fileName", fileNameResult);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(R.string.save_fail);
                        }
                    });
                }
            }.start();
        });
        viewBinding.percent.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                // Returns early only when both the init flag is false and the recorder is null.
                if (!isInit && mShortVideoRecorder == null) return;
                if (mRecordMode == RECORD) {
                    // The button animation starts only if the recorder accepted a new section. A
                    // refused section leaves the button idle.
                    if (mShortVideoRecorder.beginSection()) {
                        viewBinding.percent.start();
                    }
                } else if (mRecordMode == CAPTURE) {
                    // In CAPTURE mode a single frame is grabbed and converted to a bitmap. UI
                    // changes are posted to the UI thread, which switches to photo review (status
                    // 2).
                    mShortVideoRecorder.captureFrame(frame -> {
                        if (frame == null) {
                            ToastUtils.show("capture frame failed");
                        } else {
                            Log.e("ShootActivity", "captured frame width: " + frame.getWidth() + " height: " + frame.getHeight() + " timestamp: " + frame.getTimestampMs());
                            captureBitmap = frame.toBitmap();
                            if (captureBitmap == null) {
                                ToastUtils.show("bitmap is null");
                            } else {
                                runOnUiThread(() -> {
                                    setViewStatus(2);
                                    viewBinding.photo.setImageBitmap(captureBitmap);
                                });
                            }
                        }
                    });
                }
            }
            
            @Override
            public void onStop() {
                if (!isInit && mShortVideoRecorder == null) return;
                mShortVideoRecorder.endSection();
                // minTime becomes 3000 and must be strictly exceeded. For example, progress 4200
                // joins the sections, while 3000 or less deletes them and shows the minimum-length
                // toast. Joining is asynchronous and ends in onSaveVideoSuccess or
                // onSaveVideoFailed.
                if (minTime * 1000F < viewBinding.percent.getCurrentProgress()) {
                    showProgress("", false, true);
                    mShortVideoRecorder.concatSections(ShootActivity.this);
                    viewBinding.finish.setVisibility(View.VISIBLE);
                    viewBinding.percent.setVisibility(View.INVISIBLE);
                } else {
                    mShortVideoRecorder.deleteAllSections();
                    ToastUtils.show(getString(R.string.Shortest_video_recording) + " " + minTime + "s");
                }
                // Runs in both branches, so the button is always stopped and reset after a
                // release.
                viewBinding.percent.stop(true);
            }
        });
    }
    
    /**
     * 切换视频模式
     */
    private void switchCameraModeButton(int mode) {
        // Ignores taps while the slide animation is running or when the mode is already selected.
        // Taps during recording are also ignored below.
        if ((valueAnimator != null && valueAnimator.isRunning()) || mRecordMode == mode) return;
        if (viewBinding.percent.isRecording()) return;
        // The selected label turns fully white and the other becomes the dimmed white60.
        viewBinding.recordModeVideo.setTextColor(getResources().getColor(mode == RECORD ? R.color.white : R.color.white60));
        viewBinding.recordModePicture.setTextColor(getResources().getColor(mode == CAPTURE ? R.color.white : R.color.white60));
        final float[] startXs = new float[]{viewBinding.recordModeVideo.getX(), viewBinding.recordModePicture.getX()};
        if (mOffset == Float.MIN_VALUE) {
            // Distance between the centres of the picture and video labels, measured once while
            // they sit in their first positions. For example, a picture centre at 300 and a video
            // centre at 200 give 100.
            mOffset = viewBinding.recordModePicture.getX() + viewBinding.recordModePicture.getMeasuredWidth() / 2f - (viewBinding.recordModeVideo.getX() + viewBinding.recordModeVideo.getMeasuredWidth() / 2f);
        }
        float startValue = 0;
        float endValue = 0;
        // Both labels shift together. With an offset of 100, going to RECORD moves them by +100 so
        // the video label lands where the picture label's centre was; going back moves them by
        // -100.
        if (mRecordMode == RECORD && mode == CAPTURE) {
            endValue = -mOffset;
        } else if (mRecordMode == CAPTURE && mode == RECORD) {
            endValue = mOffset;
        }
        valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            viewBinding.recordModeVideo.setX(startXs[0] + value);
            viewBinding.recordModePicture.setX(startXs[1] + value);
        });
        valueAnimator.start();
        // The mode changes at once, while the 200 ms slide is still running.
        mRecordMode = mode;
        viewBinding.longVideo.setVisibility(mRecordMode == RECORD ? View.VISIBLE : View.GONE);
    }
    
    /**
     * status -1 is the live camera state. Status 1 shows the recorded clip in the video view, and
     * status 2 shows the captured photo. The play button is always hidden here; only playback
     * completion or onPause shows it again.
     */
    private void setViewStatus(int status) {
        viewBinding.finish.setVisibility(status == -1 ? View.INVISIBLE : View.VISIBLE);
        viewBinding.percent.setVisibility(status == -1 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.preview.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.switchCamera.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.flashLight.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.recordModeLayout.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.mVideoView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        viewBinding.play.setVisibility(View.GONE);
        viewBinding.photo.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        // The long-video view appears only in the camera state and only in RECORD mode.
        viewBinding.longVideo.setVisibility(status == -1 && mRecordMode == RECORD ? View.VISIBLE : View.GONE);
    }
    
    public void onClickSwitchCamera(View v) {
        // The camera cannot be switched while a section is being recorded.
        if (viewBinding.percent.isRecording()) return;
        mShortVideoRecorder.switchCamera();
        // Flash is forced off after switching so the flag, the recorder and the icon stay in step
        // for the new camera.
        mFlashEnabled = false;
        mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
        viewBinding.flashLight.setImageResource(R.mipmap.ic_paizhao_shanguang_guanbi);
    }
    
    public void onClickSwitchFlash(View v) {
        // Does nothing on a camera without flash support, leaving the flag and icon unchanged.
        if (!mShortVideoRecorder.isFlashSupport()) return;
        mFlashEnabled = !mFlashEnabled;
        mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
        viewBinding.flashLight.setImageResource(mFlashEnabled ? R.mipmap.ic_paizhao_shanguang_kaiqi : R.mipmap.ic_paizhao_shanguang_guanbi);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera preview and, if a recorded clip exists and is not playing, restarts
        // its playback automatically.
        if (isInit) {
            if (mShortVideoRecorder != null) mShortVideoRecorder.resume();
            if (viewBinding != null && !viewBinding.mVideoView.isPlaying() && !TextUtils.isEmpty(videoPath)) {
                viewBinding.play.setVisibility(View.GONE);
                viewBinding.mVideoView.start();
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (isInit && mShortVideoRecorder != null) {
            mShortVideoRecorder.pause();
        }
        // Playback is paused and the play button shown so the user can resume it by hand.
        if (viewBinding != null && viewBinding.mVideoView.isPlaying()) {
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.pause();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the bitmap released before the recorder is destroyed. The
        // recorder is destroyed only if initVideo finished.
        if (viewBinding != null && viewBinding.mVideoView.isPlaying()) {
            viewBinding.mVideoView.stopPlayback();
        }
        if (captureBitmap != null) {
            captureBitmap.recycle();
            captureBitmap = null;
        }
        if (isInit && mShortVideoRecorder != null) {
            mShortVideoRecorder.destroy();
        }
    }
    
    //返回键调用，物理键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a pending photo or clip, back opens the retake or exit dialog. Returning false
            // without calling super keeps the key from closing the screen.
            if (!TextUtils.isEmpty(videoPath) || captureBitmap != null) {
                finishDialog.show(getSupportFragmentManager());
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onSaveVideoSuccess(String s) {
        // Stored before the UI post so close, back and finish see the clip immediately. The post
        // then pauses the preview and loops into review (status 1), playing the joined file.
        videoPath = s;
        Log.d("VideoAuthActivity", "保存成功时触发: " + s);
        runOnUiThread(() -> {
            dismissProgress();
            setViewStatus(1);
            mShortVideoRecorder.pause();
            viewBinding.mVideoView.setVideoPath(s);
            viewBinding.mVideoView.start();
        });
    }
    
    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(() -> {
            Log.e("VideoAuthActivity", "保存失败时触发: " + errorCode);
            dismissProgress();
            ToastUtils.show(R.string.save_fail);
            // After a failed join, the sections are discarded and the record button is shown again
            // in place of finish.
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);
        });
    }
    
    @Override
    public void onSaveVideoCanceled() {
        runOnUiThread(() -> dismissProgress());
    }
    
    @Override
    public void onProgressUpdate(float v) {
    }
}

/*
 * Records a short selfie video for real-person verification, lets the user review it, then uploads
 * it. Recording runs through the Qiniu PLShortVideoRecorder: the round percent button begins a
 * section on press and ends it on release. Only takes longer than minTime are joined into one
 * file. The join reports back through the PLVideoSaveListener callbacks, which store videoPath and
 * switch the screen to playback. Tapping finish uploads videoPath through SysModel. In register
 * mode the returned URL goes back to the calling fragment; otherwise UserModel saves it and
 * answers in onSaveVideoAuth. A non-empty videoPath is the shared signal that a take exists, and
 * it is what close and back check.
 */
package com.zennevo.play.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.ActivityVideoAuthBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.UserModel;
import com.zennevo.play.model.callback.sys.UploadFileCallBack;
import com.zennevo.play.model.callback.user.SaveVideoAuthCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.model.impl.UserModelImpl;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.VideoGuideDialog;
import com.zennevo.play.ui.listener.OnPLRecordStateListener;
import com.zennevo.play.widget.CircleButtonView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

/**
 * 视频认证页面
 */
public class VideoAuthActivity extends ToolbarBaseActivity1<ActivityVideoAuthBinding>
        implements PLVideoSaveListener, UploadFileCallBack, SaveVideoAuthCallBack {
    //是否看过引导页
    private static boolean isLookEnd;
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Both values are in seconds; the recorder and the progress check multiply them by 1000 to get
     * milliseconds.
     */
    private final int maxTime = 10, minTime = 5;
    private ActionSheetDialog finishDialog;
    /**
     * Null until a join succeeds, and reset to null on retake; close, back and onResume all check
     * it.
     */
    private String videoPath = null;
    /**
     * Read from the "isRegister" extra; when true, the uploaded URL is returned to the caller
     * instead of being saved to the server.
     */
    private boolean isRegister;

    private SysModel sysModel;
    private UserModel userModel;
    /**
     * Set only after the recorder is prepared, so lifecycle callbacks do not touch the recorder
     * before then.
     */
    private boolean isInit = false;
    private int mCameraId;
    /**
     * Sensor orientation in degrees of the camera in mCameraId, refreshed on every switch.
     */
    private int mInputProp;

    /**
     * @param finishSelf 是否关闭当前活动
     */
    public static void startThis(Activity activity, boolean finishSelf) {
        // Before the guide has been seen once, the launch is deferred to the guide dialog's
        // confirm action, and that action also sets the flag.
        if (isLookEnd) {
            activity.startActivity(new Intent(activity, VideoAuthActivity.class));
            if (finishSelf) {
                activity.finish();
            }
        } else {
            new VideoGuideDialog(activity, v -> {
                isLookEnd = true;
                activity.startActivity(new Intent(activity, VideoAuthActivity.class));
                if (finishSelf) {
                    activity.finish();
                }
            }).show();
        }
    }

    /**
     * 注册专用
     */
    public static void startThis(Fragment fragment, boolean isVideo) {
        // isVideo chooses whether the guide dialog comes first, without checking isLookEnd. Either
        // branch starts the page for a result with request code 153, so the fragment gets the
        // "videoImage" URL in its onActivityResult.
        if (isVideo) {
            new VideoGuideDialog(fragment.getContext(), v -> {
                isLookEnd = true;
                Intent intent = new Intent(fragment.getContext(), VideoAuthActivity.class);
                intent.putExtra("isRegister", true);
                fragment.startActivityForResult(intent, 153);
            }).show();
        } else {
            Intent intent = new Intent(fragment.getContext(), VideoAuthActivity.class);
            intent.putExtra("isRegister", true);
            fragment.startActivityForResult(intent, 153);
        }
    }

    @Override
    protected ActivityVideoAuthBinding setContentBinding() {
        return ActivityVideoAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The recorder must be prepared before the binding for the buttons is used, and the models
        // are created here, before initEvent adds its listeners.
        setSwipeBackEnable(false);
        initVideo();
        initPlay();
        finishDialog = new ActionSheetDialog();
        sysModel = new SysModelImpl();
        userModel = new UserModelImpl();
    }

    private void initPlay() {
        viewBinding.mVideoView.setOnCompletionListener(mediaPlayer -> {
            // Shows the play overlay only while the video is the visible view, so a clip that ends
            // while the camera preview is back does not show the overlay.
            if (!isFinishing() && viewBinding.mVideoView.getVisibility() == View.VISIBLE) {
                viewBinding.play.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }

    @Override
    protected void obtainData() {
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        // Kept disabled until the recorder's onReady enables it, so no section can begin before
        // the camera surface exists.
        viewBinding.percent.setEnabled(false);
        //初始化最大录制时间
        viewBinding.percent.setMaxTime(maxTime);
    }

    @Override
    protected void initEvent() {
        // Retake clears the stored path and recorded sections, stops any playback, restores the
        // camera and record controls, and resumes the recorder that onSaveVideoSuccess paused.
        finishDialog.addItem("重新拍摄", 0xFFF8145B, v -> {
            videoPath = null;
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.setVisibility(View.INVISIBLE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.preview.setVisibility(View.VISIBLE);
            viewBinding.switchCamera.setVisibility(View.VISIBLE);
            viewBinding.longVideo.setVisibility(View.VISIBLE);
            if (viewBinding.mVideoView.isPlaying()) {
                viewBinding.mVideoView.stopPlayback();
            }
            mShortVideoRecorder.resume();
        }).addItem("退出", v -> finish());

        viewBinding.close.setOnClickListener(v -> {
            // With no saved take, close leaves at once; otherwise the retake/exit sheet asks
            // first.
            if (TextUtils.isEmpty(videoPath)) {
                finish();
            } else {
                finishDialog.show(getSupportFragmentManager());
            }
        });

        viewBinding.finish.setOnClickListener(v -> {
            showProgress("", false, true);
            // Type 2 is passed through unchanged; the result arrives in onUploadLocalSuc or
            // onUploadLocalFail, which both dismiss this progress dialog.
            sysModel.uploadFile(videoPath, 2, VideoAuthActivity.this);
        });

        viewBinding.percent.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                // Returns early only when both are true: isInit is false and the recorder is null.
                if (!isInit && mShortVideoRecorder == null) {
                    return;
                }
                // Clears any earlier sections first, so each press records one fresh section. The
                // progress ring starts only if the recorder accepted the new section.
                mShortVideoRecorder.deleteAllSections();
                if (mShortVideoRecorder.beginSection()) {
                    viewBinding.percent.start();
                }
            }

            @Override
            public void onStop() {
                if (!isInit && mShortVideoRecorder == null) {
                    return;
                }
                mShortVideoRecorder.endSection();
                // Progress is compared in milliseconds. Example: a release at 6200 beats 5 * 1000
                // = 5000, so the sections are joined; a release at 4800 fails, so the sections are
                // dropped and a toast gives the 5s minimum.
                if (minTime * 1000 < viewBinding.percent.getCurrentProgress()) {
                    showProgress("", false, true);
                    // Joins asynchronously; the outcome comes back through onSaveVideoSuccess or
                    // onSaveVideoFailed on this activity.
                    mShortVideoRecorder.concatSections(VideoAuthActivity.this);
                    viewBinding.finish.setVisibility(View.VISIBLE);
                    viewBinding.percent.setVisibility(View.INVISIBLE);
                } else {
                    //最小录制时间：5s
                    mShortVideoRecorder.deleteAllSections();
                    ToastUtils.show(getString(R.string.shortest_recorded) + " " + minTime + "s");
                }
                // Runs on both branches, so the ring always resets after a release.
                viewBinding.percent.stop(true);
            }
        });
    }

    private void initVideo() {
        mShortVideoRecorder = new PLShortVideoRecorder();

        //请求的摄像机 ID，传入CAMERA_FACING_ID.CAMERA_FACING_BACK为后置，
        // CAMERA_FACING_ID.CAMERA_FACING_FRONT为前置
        PLCameraSetting mCameraSetting = new PLCameraSetting();
        // Opens the front camera, which matches the CAMERA_FACING_FRONT value that mCameraId gets
        // at the end of this method.
        mCameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        mCameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        // 分辨率大可能会缩放不充分导致纹理拉伸变形
        mCameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);

        //设置录制音频的参数，比如通道数、音源等
        PLMicrophoneSetting mMicrophoneSetting = new PLMicrophoneSetting();

        //设置录制视频的参数，比如分辨率、码率、硬件编码等
        PLVideoEncodeSetting mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 2500 * 1000 = 2,500,000 bits per second.
        mVideoEncodeSetting.setEncodingBitrate(2500 * 1000);
        mVideoEncodeSetting.setHWCodecEnabled(true);

        //设置录制音频的编码参数，比如码率、硬件编码等
        PLAudioEncodeSetting mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);

        //美颜参数
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.8f, 0.6f, 0.5f);

        //设置录制行为的设置参数，比如 setting 保存、拼接、最长录制时间等
        PLRecordSetting mRecordSetting = new PLRecordSetting();
        //设置最大的录制时长，单位为毫秒
        mRecordSetting.setMaxRecordDuration(maxTime * 1000);
        //设置视频临时文件的存放，视频片段的管理在 SDK 内部完成
        final File dcim = FileUtils.getDownloadFiles();
        mRecordSetting.setVideoCacheDir(dcim);
        //设置视频录制文件的保存路径
        final File filePath = new File(dcim, "record.mp4");
        // Every join writes record.mp4 in the same directory the sections are cached in.
        mRecordSetting.setVideoFilepath(filePath.getPath());

        //设置预览界面，并对各种录制视频的参数进行初始化。
        mShortVideoRecorder.prepare(viewBinding.preview,
                mCameraSetting,
                mMicrophoneSetting,
                mVideoEncodeSetting,
                mAudioEncodeSetting,
                faceBeautySetting,
                mRecordSetting
        );

        isInit = true;

        //启动录像， onReady 函数在 surface 创建好后回调
        //一般可以在 OnReady 中添加素材，例如调用 mShortVideoRecorder.addAudioFilter 等函数
        //相机标定，一般在收到 onReady 函数回调后，进行调用
        mShortVideoRecorder.resume();

        //录制状态回调
        mShortVideoRecorder.setRecordStateListener(new OnPLRecordStateListener() {
            @Override
            public void onReady() {
                // Both callbacks can arrive after the page starts closing; they return early then,
                // and they post view changes to the UI thread.
                if (isFinishing()) {
                    return;
                }
                //SDK 已准备完毕
                runOnUiThread(() -> viewBinding.percent.setEnabled(true));
            }

            @Override
            public void onError(int code) {
                if (isFinishing()) {
                    return;
                }
                Log.e("VideoAuthActivity", "onError: " + code);
                ToastUtils.show(R.string.Recording_failure);
                // Stops the ring so a failed recording does not keep counting.
                runOnUiThread(() -> viewBinding.percent.stop(true));
            }
        });

        //录制数据回调
        mShortVideoRecorder.setCameraPreviewListener((bytes, i, i1, i2, i3, l) -> false);

        mShortVideoRecorder.setVideoFilterListener(new PLVideoFilterListener() {
            @Override
            public void onSurfaceCreated() {
            }

            @Override
            public void onSurfaceChanged(int i, int i1) {
            }

            @Override
            public void onSurfaceDestroy() {
            }

            @Override
            public int onDrawFrame(int i, int i1, int i2, long l, float[] floats) {
                // Returns the incoming texture id unchanged, so frames are drawn without extra
                // processing.
                return i;
            }
        });

        //返回摄像头ID
        mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        mInputProp = getCameraOrientation(mCameraId);
    }

    /**
     * 获取Camera.CameraInfo里面的orientation属性
     * Camera.CameraInfo这个类是用来描述系统中可用的相机设备的
     * 例如，我要获取CAMERA_FACING_FRONT摄像头的orientation属性，我可以这么写：
     * getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
     */
    private int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Fills info for the given camera index; orientation is 0, 90, 180 or 270.
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /**
     * 获取Camera.CameraInfo里面的facing属性
     * 这个facing属性就是用来区分是前置摄像头还是后置摄像头。有两个值
     * CAMERA_FACING_FRONT(前置摄像头)和CAMERA_FACING_BACK(后置摄像头)
     * getCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
     */
    public int getCameraType(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Log.d("VideoAuthActivity", "facing: " + info.facing);
        return info.facing;
    }

    /**
     * 切换摄像头
     */
    public void onClickSwitchCamera(View v) {
        //录制时禁止切换摄像头
        if (viewBinding.percent.isRecording()) {
            return;
        }
        // The recorder switches its own camera; the id below is flipped in step so that mInputProp
        // follows the active camera.
        mShortVideoRecorder.switchCamera();
        //切换摄像头ID
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            //切换为后置
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            // 切换为前置
            mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        mInputProp = getCameraOrientation(mCameraId);
        Log.d("VideoAuthActivity", "mInputProp: " + mInputProp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder resumes on every return; if a saved take exists and is not playing,
        // playback restarts as well.
        if (isInit) {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.resume();
            }
            if (viewBinding != null
                    && !viewBinding.mVideoView.isPlaying()
                    && !TextUtils.isEmpty(videoPath)) {
                viewBinding.play.setVisibility(View.GONE);
                viewBinding.mVideoView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isInit) {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.pause();
            }
        }
        // Pausing leaves the play overlay visible so the user can restart the clip by hand.
        if (viewBinding != null && viewBinding.mVideoView.isPlaying()) {
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewBinding != null && viewBinding.mVideoView.isPlaying()) {
            viewBinding.mVideoView.stopPlayback();
        }

        // Releases the recorder only if prepare ran in initVideo.
        if (isInit) {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.destroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(videoPath)) {
                finishDialog.show(getSupportFragmentManager());
                // While a take exists, back opens the retake/exit sheet, and super.onKeyDown is
                // not called for this press.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressUpdate(float v) {

    }

    @Override
    public void onSaveVideoSuccess(String videoPath) {
        runOnUiThread(() -> {
            // Qualified with the class name because the parameter hides the field of the same
            // name. Setting it here marks the take as present for close, back and onResume.
            VideoAuthActivity.this.videoPath = videoPath;
            //保存成功时触发
            Log.d("VideoAuthActivity", "保存成功时触发: " + videoPath);
            dismissProgress();
            viewBinding.mVideoView.setVisibility(View.VISIBLE);
            viewBinding.preview.setVisibility(View.GONE);
            viewBinding.switchCamera.setVisibility(View.GONE);
            viewBinding.longVideo.setVisibility(View.GONE);
            // Pauses the camera while the clip plays in mVideoView, which now replaces the
            // preview.
            mShortVideoRecorder.pause();
            viewBinding.mVideoView.setVideoPath(videoPath);
            viewBinding.mVideoView.start();
            viewBinding.play.setVisibility(View.GONE);
        });
    }

    @Override
    public void onSaveVideoFailed(int i) {
        runOnUiThread(() -> {
            //保存失败时触发
            Log.e("VideoAuthActivity", "保存失败时触发: " + i);
            dismissProgress();
            ToastUtils.show(R.string.save_fail);
            // Drops the sections and brings back the record button, so the user can record again
            // right away.
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onUploadLocalSuc(String url, int type) {
        // In register mode the URL goes back as the "videoImage" extra with RESULT_OK; otherwise
        // the progress dialog stays up until saveVideoAuthUrl answers.
        if (isRegister) {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("videoImage", url);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //将视频地址提交服务器
            userModel.saveVideoAuthUrl(url, VideoAuthActivity.this);
        }
    }

    @Override
    public void onUploadLocalFail(int i) {
        dismissProgress();
    }

    @Override
    public void onUploading(double percent) {
    }

    @Override
    public void onSaveVideoAuth(boolean isSuc) {
        dismissProgress();
        // On success, logs the analytics event and shows a dialog that cannot be dismissed; its
        // confirm button sets RESULT_OK and closes the page. On failure, only the progress dialog
        // is dismissed.
        if (isSuc) {
            MobClickAgentUtils.onEvent("BJ1_3_2", "认真中心真人认证上传");
            Alert2Dialog alert2Dialog = new Alert2Dialog(getContext());
            alert2Dialog.setCancelable(false);
            alert2Dialog.setCanceledOnTouchOutside(false);
            alert2Dialog.setTitle(getString(R.string.Authentication_failed))
                    .setPositiveButton(getString(R.string.mSure), view -> {
                        setResult(RESULT_OK);
                        finish();
                    })
                    .show();
        }
    }

    @Override
    public void onSaveVideoCanceled() {

    }
}

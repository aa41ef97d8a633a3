// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned recorder. The camera and microphone are devices absent here, so the recorder keeps
 * the recording flow only: sections last as long as the clock runs between beginSection and
 * endSection (capped by the record setting's maximum, which ends the recording by itself), each
 * section and the joined video are small placeholder MP4 files (ftyp + moov/mvhd with the
 * duration + a "free" box describing the settings) in the cache dir and at the output path.
 * State callbacks arrive on the main thread, save callbacks on a worker thread.
 */
public class PLShortVideoRecorder {
    private static final int ERROR_SETUP_FAILED = -1;
    private static final int ERROR_NO_SECTIONS = -2;
    private static final int ERROR_WRITE_FAILED = -3;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<File> mSections = new ArrayList<>();
    private final List<Long> mDurations = new ArrayList<>();
    private PLCameraSetting mCamera;
    private PLMicrophoneSetting mMicrophone;
    private PLVideoEncodeSetting mVideo;
    private PLAudioEncodeSetting mAudio;
    private PLFaceBeautySetting mBeauty;
    private PLRecordSetting mRecord;
    private PLRecordStateListener mStateListener;
    private PLVideoFilterListener mFilterListener;
    private PLCameraPreviewListener mPreviewListener;
    private boolean mPrepared, mResumed, mFlash;
    private long mSectionStart = -1;
    /** The maximum duration ends the recording by itself. */
    private final Runnable mMaxReached = () -> {
        if (endSection()) post(() -> mStateListener.onRecordCompleted());
    };

    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLFaceBeautySetting beauty,
                        PLRecordSetting record) {
        mCamera = camera != null ? camera : new PLCameraSetting();
        mMicrophone = microphone != null ? microphone : new PLMicrophoneSetting();
        mVideo = video;
        mAudio = audio != null ? audio : new PLAudioEncodeSetting();
        mBeauty = beauty;
        mRecord = record != null ? record : new PLRecordSetting();
        if (mRecord.videoCacheDir != null) mRecord.videoCacheDir.mkdirs();
        mPrepared = true;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        mStateListener = listener;
    }

    /**
     * Only onSurfaceCreated, onSurfaceChanged and onSurfaceDestroy reach this listener in this
     * stub. onDrawFrame is never called, unlike the SDK, which calls it for each preview frame.
     */
    public void setVideoFilterListener(PLVideoFilterListener listener) {
        mFilterListener = listener;
    }

    /** Kept for the app; no camera delivers raw frames here. */
    public void setCameraPreviewListener(PLCameraPreviewListener listener) {
        mPreviewListener = listener;
    }

    /** Opens the (absent) camera: onReady follows once the preview surface is up. */
    public void resume() {
        if (!mPrepared || mResumed) return;
        mResumed = true;
        mMain.post(() -> {
            if (!mResumed) return;
            if (PLShortVideoEnv.sContext == null || mVideo == null || mRecord.videoFilepath == null) {
                if (mStateListener != null) mStateListener.onError(ERROR_SETUP_FAILED);
                return;
            }
            if (mFilterListener != null) {
                mFilterListener.onSurfaceCreated();
                mFilterListener.onSurfaceChanged(mCamera.previewWidth(), mCamera.previewHeight());
            }
            if (mStateListener != null) mStateListener.onReady();
        });
    }

    public void pause() {
        if (!mResumed) return;
        endSection();
        mResumed = false;
        if (mFilterListener != null) post(() -> mFilterListener.onSurfaceDestroy());
    }

    public void destroy() {
        pause();
        mMain.removeCallbacksAndMessages(null);
        mPrepared = false;
    }

    public boolean beginSection() {
        long left = mRecord == null ? 0 : mRecord.maxRecordDuration - totalDuration();
        if (!mResumed || mSectionStart >= 0 || left <= 0) return false;
        mSectionStart = SystemClock.elapsedRealtime();
        mMain.postDelayed(mMaxReached, left);
        post(() -> mStateListener.onRecordStarted());
        return true;
    }

    public boolean endSection() {
        if (mSectionStart < 0) return false;
        mMain.removeCallbacks(mMaxReached);
        long duration = Math.min(SystemClock.elapsedRealtime() - mSectionStart, mRecord.maxRecordDuration - totalDuration());
        mSectionStart = -1;
        File dir = mRecord.videoCacheDir != null ? mRecord.videoCacheDir : new File(mRecord.videoFilepath).getParentFile();
        File section = new File(dir, "pl-section-" + System.currentTimeMillis() + "-" + mSections.size() + ".mp4");
        try {
            writeMp4(section, duration);
        } catch (IOException e) {
            post(() -> mStateListener.onError(ERROR_WRITE_FAILED));
            return false;
        }
        mSections.add(section);
        mDurations.add(duration);
        long total = totalDuration();
        int count = mSections.size();
        post(() -> mStateListener.onRecordStopped());
        post(() -> mStateListener.onSectionIncreased(duration, total, count));
        return true;
    }

    public boolean deleteAllSections() {
        if (mSectionStart >= 0) return false;
        while (!mSections.isEmpty()) {
            int last = mSections.size() - 1;
            mSections.remove(last).delete();
            long removed = mDurations.remove(last);
            long total = totalDuration();
            post(() -> mStateListener.onSectionDecreased(removed, total, last));
        }
        return true;
    }

    /** Joins the sections into the record setting's file path on a worker thread. */
    public void concatSections(PLVideoSaveListener listener) {
        // The joined file holds no media from the sections. They are only checked to exist, and a
        // new placeholder carrying the summed duration is written, whereas the SDK joins the
        // recorded sections' contents.
        List<File> sections = new ArrayList<>(mSections);
        long total = totalDuration();
        String path = mRecord == null ? null : mRecord.videoFilepath;
        new Thread(() -> {
            if (sections.isEmpty() || path == null) {
                listener.onSaveVideoFailed(ERROR_NO_SECTIONS);
                return;
            }
            for (int i = 0; i < sections.size(); i++) {
                if (!sections.get(i).isFile()) {
                    listener.onSaveVideoFailed(ERROR_NO_SECTIONS);
                    return;
                }
                listener.onProgressUpdate((i + 1f) / (sections.size() + 1));
            }
            try {
                File out = new File(path);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                writeMp4(out, total);
            } catch (IOException e) {
                listener.onSaveVideoFailed(ERROR_WRITE_FAILED);
                return;
            }
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(path);
        }, "pl-concat").start();
    }

    /** Takes a picture from the preview; null while the camera is not running. */
    public void captureFrame(PLCaptureFrameListener listener) {
        if (!mResumed) {
            listener.onFrameCaptured(null);
            return;
        }
        PLVideoFrame frame = new PLVideoFrame(mCamera.previewWidth(), mCamera.previewHeight(), SystemClock.elapsedRealtime());
        mMain.post(() -> listener.onFrameCaptured(frame));
    }

    public void switchCamera() {
        mCamera.facing = mCamera.facing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        mFlash = false;
    }

    /** Only the back camera has a flash. */
    public boolean isFlashSupport() {
        return mCamera != null && mCamera.facing == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    /**
     * The flag only adds "with flash" to the note inside files written later. No torch is lit,
     * unlike the SDK, which drives the camera flash.
     */
    public boolean setFlashEnabled(boolean enabled) {
        if (enabled && !isFlashSupport()) return false;
        mFlash = enabled;
        return true;
    }

    private long totalDuration() {
        long total = 0;
        for (long d : mDurations) total += d;
        return total;
    }

    private void post(Runnable callback) {
        mMain.post(() -> {
            if (mStateListener != null) callback.run();
        });
    }

    private void writeMp4(File file, long durationMs) throws IOException {
        String note = "stand-in recording: " + mCamera.facing + " camera" + (mFlash ? " with flash" : "")
                + ", video " + mVideo.sizeLevel.width + "x" + mVideo.sizeLevel.height + " @" + mVideo.bitrate + " bps"
                + (mVideo.hwCodec ? " hw" : "") + ", audio " + mMicrophone.sampleRate + " Hz x" + mMicrophone.channels
                + (mAudio.hwCodec ? " hw" : "") + (mBeauty != null ? ", beauty " + mBeauty.beauty + "/" + mBeauty.whiten + "/" + mBeauty.redden : "")
                + ", " + durationMs + " ms";
        byte[] text = note.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                    // version 0, flags
            out.writeInt(0);                    // creation time
            out.writeInt(0);                    // modification time
            out.writeInt(1000);                 // time scale: ms
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);           // rate 1.0
            out.writeShort(0x0100);             // volume 1.0
            out.write(new byte[10]);
            for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) out.writeInt(m);
            out.write(new byte[24]);
            out.writeInt(1);                    // next track id
            out.writeInt(8 + text.length);
            out.writeBytes("free");
            out.write(text);
        }
    }
}

// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

/** Which camera and what preview size the recorder asks the device for. */
public class PLCameraSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public enum CAMERA_PREVIEW_SIZE_RATIO {
        RATIO_16_9(16, 9);
        final int w, h;

        CAMERA_PREVIEW_SIZE_RATIO(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_720P(720);
        final int shortSide;

        CAMERA_PREVIEW_SIZE_LEVEL(int shortSide) {
            this.shortSide = shortSide;
        }
    }

    CAMERA_FACING_ID facing = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    CAMERA_PREVIEW_SIZE_RATIO ratio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9;
    CAMERA_PREVIEW_SIZE_LEVEL level = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P;

    public PLCameraSetting setCameraId(CAMERA_FACING_ID id) {
        facing = id;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        this.ratio = ratio;
        return this;
    }

    public PLCameraSetting setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        this.level = level;
        return this;
    }

    /** Portrait preview width. */
    int previewWidth() {
        return level.shortSide;
    }

    /** Portrait preview height, e.g. 1280 for 720P at 16:9. */
    int previewHeight() {
        return level.shortSide * ratio.w / ratio.h;
    }
}

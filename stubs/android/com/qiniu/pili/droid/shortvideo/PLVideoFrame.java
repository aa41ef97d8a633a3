// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

/** One captured frame. No camera exists here, so the device's picture is a plain grey image. */
public class PLVideoFrame {
    private final int width, height;
    private final long timestampMs;

    PLVideoFrame(int width, int height, long timestampMs) {
        this.width = width;
        this.height = height;
        this.timestampMs = timestampMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        return bitmap;
    }
}

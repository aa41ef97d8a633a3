// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

/** Gets the frame taken by captureFrame, or null when none could be taken. */
public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}

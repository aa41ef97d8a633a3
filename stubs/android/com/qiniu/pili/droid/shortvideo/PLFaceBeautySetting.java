// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

/** Beauty filter strengths, each 0..1. */
public class PLFaceBeautySetting {
    final float beauty, whiten, redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beauty = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }
}

// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

/** Codec of the recorded audio. */
public class PLAudioEncodeSetting {
    boolean hwCodec;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodec = enabled;
        return this;
    }
}

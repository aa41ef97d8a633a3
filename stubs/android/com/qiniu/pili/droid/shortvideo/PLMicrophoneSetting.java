// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

/** Microphone parameters; the app keeps the defaults (44.1 kHz mono). */
public class PLMicrophoneSetting {
    int sampleRate = 44100;
    int channels = 1;
}

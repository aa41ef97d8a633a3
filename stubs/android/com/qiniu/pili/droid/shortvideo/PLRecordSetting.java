// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

import java.io.File;

/** Where sections and the joined video go, and the longest total recording. */
public class PLRecordSetting {
    long maxRecordDuration = 10 * 1000L;
    File videoCacheDir;
    String videoFilepath;

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        maxRecordDuration = durationMs;
        return this;
    }

    public PLRecordSetting setVideoCacheDir(File dir) {
        videoCacheDir = dir;
        return this;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        videoFilepath = path;
        return this;
    }
}

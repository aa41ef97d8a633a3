// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.storage;

/** Upload progress on the main thread, percent from 0 to 1. */
public interface UpProgressHandler {
    void progress(String key, double percent);
}

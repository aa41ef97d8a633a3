/*
 * Callback for upload progress: bytes so far, total length, and a done flag.
 */
package com.zennevo.play.commot.network;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}

/*
 * Wraps a request body in a ProgressRequestBody that reports write progress to the given listener.
 */
package com.zennevo.play.commot.network;

import okhttp3.RequestBody;

public class ProgressHelper {
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressListener listener) {
        // 包装完成的RequestBody
        return new ProgressRequestBody(requestBody, listener);
    }
}

/*
 * Request body wrapper. Content type and length come from the wrapped body. writeTo routes the
 * wrapped body's bytes through a counting sink before they reach OkHttp's sink.
 */
package com.zennevo.play.commot.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far to a ProgressListener (may be null).
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is -1 when the wrapped body does not know its length. The done flag then never
        // becomes true.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            // This is a fresh counter on each writeTo, so a retried request counts again from
            // zero.
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Worked example: a 10000-byte body sent in chunks of 8192 and 1808 reports (8192,
                // 10000, false) and then (10000, 10000, true).
                written += byteCount;
                if (listener != null) {
                    listener.onProgress(written, total, written == total);
                }
            }
        });
        requestBody.writeTo(counting);
        // Without this flush, the last bytes would stay in the okio buffer and the final progress
        // call would not fire.
        counting.flush();
    }
}

// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file or bytes under a key to the backend stand-in (base URL = system property
 * "stubs.server"):
 *   POST {server}upload/put?key={key}[&{option param}={value}...]
 *   headers "Authorization: UpToken {token}", "Content-Type: {mime or application/octet-stream}"
 *   body: the raw bytes.
 *   answer {"code":200,"data":...} = stored (the server keeps the bytes under the key and may
 *   serve them at GET {server}upload/file?key={key}); any other code -> failed with its
 *   "message" (e.g. 401 for a token the server did not issue).
 * The completion handler then gets the key, a 200 ResponseInfo and {"key":..,"hash":..}, hash
 * being the content's Qiniu-style ETag (URL-safe Base64 of 0x16 + SHA-1 for up to 4 MiB, else of
 * 0x96 + SHA-1 over the SHA-1s of each 4 MiB block). Failures before sending: missing file
 * (FileError), empty content (ZeroSizeFile), empty token (InvalidToken), no "stubs.server"
 * (CannotConnectToHost); an unreachable server gives NetworkError. Progress (0..1, per chunkSize
 * bytes sent) and completion arrive on the main thread.
 */
public class UploadManager {
    private static final int BLOCK = 4 * 1024 * 1024;
    private final Configuration mConfig;
    private final OkHttpClient mClient;

    public UploadManager(Configuration config) {
        mConfig = config != null ? config : new Configuration.Builder().build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(mConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(mConfig.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(mConfig.responseTimeout, TimeUnit.SECONDS);
        if (mConfig.dns != null) builder.dns(mConfig.dns);
        mClient = builder.build();
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            fail(key, completion, ResponseInfo.FileError, "file not found: " + filePath, 0);
            return;
        }
        upload(new Source() {
            @Override
            public long length() {
                return file.length();
            }

            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        }, key, token, completion, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        byte[] bytes = data != null ? data : new byte[0];
        upload(new Source() {
            @Override
            public long length() {
                return bytes.length;
            }

            @Override
            public InputStream open() {
                return new ByteArrayInputStream(bytes);
            }
        }, key, token, completion, options);
    }

    private interface Source {
        long length();

        InputStream open() throws IOException;
    }

    private void upload(Source source, String key, String token, UpCompletionHandler completion, UploadOptions options) {
        long size = source.length();
        String server = System.getProperty("stubs.server");
        if (size == 0) {
            fail(key, completion, ResponseInfo.ZeroSizeFile, "file or data size is zero", 0);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            fail(key, completion, ResponseInfo.InvalidToken, "invalid token", size);
            return;
        }
        if (TextUtils.isEmpty(server)) {
            fail(key, completion, ResponseInfo.CannotConnectToHost, "cannot connect to host", size);
            return;
        }
        UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        // A null key is sent here as an empty key, while the library leaves the key out and lets
        // the storage name the file, by default after its content hash.
        StringBuilder url = new StringBuilder(server.endsWith("/") ? server : server + "/").append("upload/put?key=").append(Uri.encode(key == null ? "" : key));
        if (opts.params != null) {
            for (Map.Entry<String, String> e : opts.params.entrySet()) {
                url.append('&').append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
            }
        }
        String host = Uri.parse(url.toString()).getAuthority();
        MediaType type = MediaType.parse(TextUtils.isEmpty(opts.mimeType) ? "application/octet-stream" : opts.mimeType);
        String[] hash = new String[1];
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return size;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Etag etag = new Etag();
                byte[] buf = new byte[Math.max(1, Math.min(mConfig.chunkSize, 256 * 1024))];
                long sent = 0, reported = 0;
                try (InputStream in = source.open()) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
                            throw new IOException("cancelled by user");
                        }
                        sink.write(buf, 0, n);
                        etag.update(buf, n);
                        sent += n;
                        if (opts.progressHandler != null && (sent - reported >= mConfig.chunkSize || sent == size)) {
                            reported = sent;
                            double percent = Math.min(0.95, (double) sent / size);
                            onMain(() -> opts.progressHandler.progress(key, percent));
                        }
                    }
                }
                hash[0] = etag.digest();
            }
        };
        // The library sends a small file as a multipart form with token and key fields; here the
        // token goes in an UpToken header and the body is the raw bytes.
        Request request = new Request.Builder().url(url.toString()).header("Authorization", "UpToken " + token).post(body).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                boolean cancelled = "cancelled by user".equals(e.getMessage());
                fail(key, completion, cancelled ? ResponseInfo.Cancelled : ResponseInfo.NetworkError,
                        cancelled ? e.getMessage() : "network error: " + e, size);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.alibaba.fastjson.JSONObject answer;
                try (Response r = response) {
                    answer = JSON.parseObject(r.body().string());
                } catch (RuntimeException e) {
                    answer = null;
                }
                int code = answer == null ? response.code() : answer.getIntValue("code");
                // Unlike the library, whose statusCode is the HTTP status, a failure here reports
                // the code field of the JSON answer and falls back to the HTTP status only when
                // the body is not JSON.
                if (code != 200 || hash[0] == null) {
                    String message = answer == null ? "bad answer, HTTP " + response.code() : answer.getString("message");
                    fail(key, completion, code == 200 ? ResponseInfo.NetworkError : code, TextUtils.isEmpty(message) ? "upload failed" : message, size);
                    return;
                }
                // The library hands the handler the JSON the storage server answered; here the
                // result is built locally, with the hash computed from the bytes as they were
                // sent, and the server's data field is dropped.
                JSONObject result = new JSONObject();
                try {
                    result.put("key", key);
                    result.put("hash", hash[0]);
                } catch (JSONException ignored) {
                    // only thrown for non-finite numbers
                }
                ResponseInfo info = new ResponseInfo(200, null, host, size);
                onMain(() -> {
                    if (opts.progressHandler != null) opts.progressHandler.progress(key, 1.0);
                    if (completion != null) completion.complete(key, info, result);
                });
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void fail(String key, UpCompletionHandler completion, int status, String error, long size) {
        ResponseInfo info = new ResponseInfo(status, error, null, size);
        onMain(() -> {
            if (completion != null) completion.complete(key, info, null);
        });
    }

    /** Qiniu-style ETag computed while the bytes stream out. */
    private static class Etag {
        private final MessageDigest block = sha1();
        private final MessageDigest blocks = sha1();
        private byte[] first;
        private int inBlock, count;

        void update(byte[] buf, int n) {
            for (int off = 0; off < n; ) {
                int take = Math.min(n - off, BLOCK - inBlock);
                block.update(buf, off, take);
                off += take;
                inBlock += take;
                if (inBlock == BLOCK) endBlock();
            }
        }

        private void endBlock() {
            byte[] sha = block.digest();
            if (count == 0) first = sha;
            blocks.update(sha);
            inBlock = 0;
            count++;
        }

        String digest() {
            byte[] sha;
            byte prefix;
            if (count == 0 || (count == 1 && inBlock == 0)) {
                sha = count == 0 ? block.digest() : first;   // one block: its own SHA-1
                prefix = 0x16;
            } else {
                if (inBlock > 0) endBlock();
                sha = blocks.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[sha.length + 1];
            out[0] = prefix;
            System.arraycopy(sha, 0, out, 1, sha.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
        }

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

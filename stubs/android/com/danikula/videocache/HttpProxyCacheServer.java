// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here), written for this app.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches remote videos in the app's cache folder "video-cache". getProxyUrl answers the cached
 * file's URI when the video is there; otherwise it answers the source URL and downloads the video
 * in the background for next time. Old files go first when the count or size limit is passed.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File dir;
    private final int maxFiles;
    private final long maxSize;
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        dir = builder.dir;
        maxFiles = builder.maxFiles;
        maxSize = builder.maxSize;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        File file = fileFor(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        // The library answers an uncached video with a URL on its local proxy server, which
        // streams and caches it in one pass; here the source URL comes back and a separate
        // background download, at most one per URL at a time, fills the cache for a later call.
        if (pending.add(url)) downloads.execute(() -> download(url, file));
        return url;
    }

    private File fileFor(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)) + ext);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + conn.getResponseCode());
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                conn.disconnect();
            }
            if (!part.renameTo(file)) throw new java.io.IOException("can't move " + part);
            trim();
        } catch (Exception e) {
            Log.w(TAG, "caching " + url + " failed", e);
            part.delete();
        } finally {
            pending.remove(url);
        }
    }

    /** Deletes the least recently used files beyond the limits. */
    private void trim() {
        File[] files = dir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            total += files[i].length();
            if (i >= maxFiles || total > maxSize) files[i].delete();
        }
    }

    public static final class Builder {
        private final File dir;
        private int maxFiles = Integer.MAX_VALUE;
        private long maxSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(base, "video-cache");
        }

        public Builder maxCacheFilesCount(int count) {
            maxFiles = count;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}

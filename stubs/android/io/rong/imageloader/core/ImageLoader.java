// Stand-in for RongCloud's IM SDK (not served here), written for this app: the kit's image loader
// with a disk cache of downloaded images in the app's cache ("rong_image_cache").
package io.rong.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final OkHttpClient http = new OkHttpClient();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private File cacheDir() {
        Context ctx = RongIMClient.getInstance().getContext();
        return ctx == null ? null : new File(ctx.getCacheDir(), "rong_image_cache");
    }

    /** Loads file:, content: or http(s): images (downloads are cached on disk); null on failure. */
    public Bitmap loadImageSync(String uri) {
        // No ImageLoader.init call with a configuration is needed first, unlike Universal Image
        // Loader, which fails until one is given.
        if (uri == null) return null;
        try {
            Uri u = Uri.parse(uri);
            String scheme = u.getScheme() == null ? "file" : u.getScheme();
            if (scheme.equals("file")) return BitmapFactory.decodeFile(u.getPath());
            Context ctx = RongIMClient.getInstance().getContext();
            if (scheme.equals("content") && ctx != null) {
                try (InputStream in = ctx.getContentResolver().openInputStream(u)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            File dir = cacheDir();
            if (!scheme.startsWith("http") || dir == null) return null;
            File f = new File(dir, Integer.toHexString(uri.hashCode()));
            if (!f.exists()) {
                dir.mkdirs();
                try (Response r = http.newCall(new Request.Builder().url(uri).build()).execute()) {
                    if (!r.isSuccessful() || r.body() == null) return null;
                    try (OutputStream out = new FileOutputStream(f)) {
                        out.write(r.body().bytes());
                    }
                }
            }
            return BitmapFactory.decodeFile(f.getPath());
        } catch (Exception e) {
            return null;
        }
    }

    public void clearDiskCache() {
        File dir = cacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
    }
}

// Stand-in for RongCloud's IM SDK (not served here), written for this app: media bytes of messages,
// kept as files in the app's cache ("rong_media") and carried as base64 in the message JSON.
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class MediaFiles {
    /** Writes base64 data to a cache file named after its hash; null when no context or no data. */
    static Uri fromBase64(String base64, String ext) {
        Context ctx = RongIMClient.getInstance().getContext();
        if (ctx == null || base64 == null || base64.isEmpty()) return null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            File dir = new File(ctx.getCacheDir(), "rong_media");
            dir.mkdirs();
            File f = new File(dir, Integer.toHexString(base64.hashCode()) + "_" + bytes.length + ext);
            if (!f.exists()) {
                try (OutputStream out = new FileOutputStream(f)) {
                    out.write(bytes);
                }
            }
            return Uri.fromFile(f);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The base64 of a local file, "" when it can't be read. */
    static String toBase64(Uri uri) {
        if (uri == null || uri.getPath() == null) return "";
        File f = new File(uri.getPath());
        try (InputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int off = 0;
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) off += n;
            return Base64.encodeToString(bytes, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    static Uri uri(String s) {
        return s == null || s.isEmpty() ? null : Uri.parse(s);
    }
}

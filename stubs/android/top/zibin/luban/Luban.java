// Stand-in for Luban (top.zibin.luban, not served here), written for this app.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compression: each loaded image is turned upright (EXIF), downscaled so its longer side is
 * at most MAX_SIDE px and written as a quality-60 JPEG into the target folder, on a worker
 * thread; the listener hears onStart/onSuccess/onError on the main thread. Images the predicate
 * refuses, files not larger than ignoreBy KB, and upright results no smaller than their source
 * come back as the source file.
 */
public class Luban {
    /**
     * Every result is capped at 1280 px on its longer side here, while the public Luban picks its
     * sample size from the picture's aspect ratio instead of a fixed cap.
     */
    private static final int MAX_SIDE = 1280;
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            mTargetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            // Without a target folder this stub writes into the app's internal cache, while the
            // public Luban uses the external cache folder of the same name.
            File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban_disk_cache");
            for (String path : mPaths) {
                if (mListener != null) main.post(mListener::onStart);
                POOL.execute(() -> {
                    try {
                        File result = compress(path, dir);
                        if (mListener != null) main.post(() -> mListener.onSuccess(result));
                    } catch (IOException | RuntimeException e) {
                        if (mListener != null) main.post(() -> mListener.onError(e));
                    }
                });
            }
        }

        private File compress(String path, File dir) throws IOException {
            File source = new File(path);
            if (!source.isFile()) throw new IOException("no image at " + path);
            if ((mPredicate != null && !mPredicate.apply(path)) || source.length() <= mIgnoreKb * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            int degrees = new ExifInterface(path).getRotationDegrees();
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (degrees != 0 || scale < 1f) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (bitmap.hasAlpha()) {
                // JPEG has no transparency: lay the picture on white
                Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(opaque);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap = opaque;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)) throw new IOException("cannot encode " + path);
            }
            // Handing the source back when the JPEG came out no smaller is this stub's own step,
            // while the public Luban returns the file it wrote.
            if (degrees == 0 && out.length() >= source.length()) {
                out.delete();
                return source;
            }
            return out;
        }
    }
}

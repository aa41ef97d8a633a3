/*
 * Image compression through the Luban library, for one file path or for a list, with results
 * reported through this class's own listener interfaces. Both paths skip GIFs and empty paths,
 * leave files under the 100 threshold alone, and write output to a target folder, which defaults
 * to the image directory from FileUtils. A failed compression is never reported as an error: the
 * caller's onSuccess receives the original path instead. The list variant waits for every file to
 * finish, then delivers one list whose order matches the input.
 */
package com.zennevo.play.commot.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennevo.play.commot.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class LuBanHelp {
    private static final String TAG = "LuBanHelp";

    /**
     * Passes a null target directory, so the output lands in FileUtils.getImgFiles().
     */
    public static void start(Context context, String file, OnCompressSingleListener listener) {
        start(context, file, null, listener);
    }

    /**
     * Compresses asynchronously and reports through listener, which may be null; onSuccess gets
     * the compressed path, or the input path when compression fails.
     */
    public static void start(Context context, final String file, String targetDir, OnCompressSingleListener listener) {
        // An empty or null path skips Luban and returns at once; onStart is not called in this
        // case.
        if (TextUtils.isEmpty(file)) {
            if (listener != null) {
                listener.onSuccess(file);
            }
            return;
        }
        // The filter keeps .gif files and empty paths out of compression, and ignoreBy(100) sets
        // the size below which files are not compressed.
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(TextUtils.isEmpty(targetDir) ? FileUtils.getImgFiles().getPath() : targetDir)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new top.zibin.luban.OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(File file2) {
                        Log.i("LuBan", "图片：" + file2);
                        if (listener != null) {
                            listener.onSuccess(file2.getPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("LuBan", "图片：" + e.getMessage());
                        // on failure the original file is handed back
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                    }
                }).launch();
    }

    /**
     * Starts one Luban job per image and calls onSuccess once all jobs have reported; an empty
     * list is returned unchanged without onStart.
     */
    public static void start(Context context, final List<String> images, final OnCompressListListener onCompressListener) {
        final int size = images.size();
        if (size == 0) {
            if (onCompressListener != null) {
                onCompressListener.onSuccess(images);
            }
            return;
        }
        if (onCompressListener != null) {
            onCompressListener.onStart();
        }
        // Pre-filled with the input paths, so any entry whose job fails keeps its original path.
        final List<String> outFileList = new ArrayList<>(size);
        // Counts finished jobs, successes and failures alike; only its size is used to detect
        // completion.
        final List<String> flags = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String filePath = images.get(i);
            final int index = i;
            outFileList.add(filePath);
            Luban.with(context)
                    .load(filePath)
                    .ignoreBy(100)
                    .setTargetDir(FileUtils.getImgFiles().getPath())
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener(index, filePath) {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.i("LuBan", "图片：" + file);
                            // Writes by index rather than appending, so the output order matches
                            // the input even when jobs finish out of order.
                            outFileList.set(index, file.getPath());
                            flags.add(file.getPath());
                            // With three images, where the second fails, the third callback makes
                            // flags.size() reach 3 and delivers [compressed0, original1,
                            // compressed2].
                            if (flags.size() >= size && onCompressListener != null) {
                                onCompressListener.onSuccess(outFileList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("LuBan", "图片：" + e.getMessage());
                            // The failed image's slot in outFileList still holds its original
                            // path, and only the completion count advances.
                            flags.add(filePath);
                            if (flags.size() >= size && onCompressListener != null) {
                                onCompressListener.onSuccess(outFileList);
                            }
                        }

                    }).launch();
        }
    }

    /**
     * Stores the index and path it was built with and implements every Luban callback as a no-op,
     * so the anonymous subclass above overrides only what it needs.
     */
    private static class OnCompressListener implements top.zibin.luban.OnCompressListener {
        int index;
        String path;

        public OnCompressListener(int index, String path) {
            this.index = index;
            this.path = path;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError(Throwable e) {

        }
    }

    /**
     * onStart runs once before any job is launched, and only for a non-empty list.
     */
    public interface OnCompressListListener {
        void onStart();

        void onSuccess(List<String> list);
    }

    /**
     * onSuccess receives either the compressed path or the unchanged input path.
     */
    public interface OnCompressSingleListener {
        void onStart();

        void onSuccess(String url);
    }
}

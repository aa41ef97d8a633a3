/*
 * Provides the app's working folders and file clean-up helpers. Both folder getters resolve
 * against App.getContext(), fall back to internal storage when the external directory comes back
 * null, and try to create the folder before returning it. deleteFolderFile is an instance method,
 * reached through the lazily created shared object from getFileObj, while getFormatSize turns a
 * byte count into a readable size.
 */
package com.zennevo.play.commot.utils;

import android.content.Context;
import android.os.Environment;

import com.zennevo.play.app.App;

import java.io.File;
import java.math.BigDecimal;

/**
 * App folders: getImgFiles() for temporary compressed images (cleared on start), getDownloadFiles()
 * for photos and videos the app saves.
 */
public class FileUtils {
    /**
     * Shared instance, created on the first getFileObj call and reused after that.
     */
    private static FileUtils fileObj;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized FileUtils getFileObj() {
        if (fileObj == null) {
            fileObj = new FileUtils();
        }
        return fileObj;
    }

    public static File getImgFiles() {
        Context context = App.getContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return mkdirs(new File(base, "img"));
    }

    public static File getDownloadFiles() {
        Context context = App.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        return mkdirs(dir != null ? dir : new File(context.getFilesDir(), "download"));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // Only a regular file is deleted; a directory path or a missing file gives false.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes everything below filePath; the folder itself only when deleteThisPath.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children are always deleted themselves, so nested folders are emptied depth
                // first before their own delete.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // A plain file path is deleted even when deleteThisPath is false; only a directory is kept
        // in that case.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * Byte count as text with two decimals: 512 -> "512B", 1536 -> "1.50KB", 1048576 -> "1.00MB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        if (size < 1024) {
            // Under 1024 the count is cut to whole bytes, and a negative size shows as "0B".
            return (long) Math.max(size, 0) + "B";
        }
        int unit = 0;
        // Divides by 1024 once per unit up to TB: 5368709120 takes three steps to reach 5, giving
        // "5.00GB". Anything past TB stays in TB with a larger number.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}

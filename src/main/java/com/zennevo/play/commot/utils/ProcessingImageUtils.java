/*
 * Turns a uri into a file system path. A file uri or one without a scheme gives its path directly,
 * and a content uri is resolved through a query on its DATA column. Any other scheme gives null.
 */
package com.zennevo.play.commot.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zennevo.play.app.App;

public class ProcessingImageUtils {

    /**
     * Same lookup, using the context from App.
     */
    public static String getRealFilePath(Uri uri) {
        return getRealFilePath(App.getContext(), uri);
    }

    /**
     * File path of a file:// or content:// uri (content is looked up in its DATA column); null when
     * unknown.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Try-with-resources closes the cursor even when the query or read fails. Any
            // exception is printed, and the result stays null.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // The provider may lack the column; the index is then -1 and null is returned.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }
}

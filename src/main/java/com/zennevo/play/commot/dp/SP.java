/*
 * Static wrappers over SharedPreferences. Each Context overload opens the default file through
 * sp() and then writes or reads it, either itself or through the matching SharedPreferences
 * overload. Every write goes through apply(), so it updates memory at once and is saved to disk
 * asynchronously.
 */
package com.zennevo.play.commot.dp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access. The Context overloads use the default file "sugar_sp" (settings such
 * as baseUrlSugar, language, sugarForm); the SharedPreferences overloads work on a file opened with
 * getPreference (e.g. "sugar_user").
 */
public class SP {
    private static final String FILE_NAME = "sugar_sp";

    public static SharedPreferences getPreference(Context context, String name) {
        // The platform caches one SharedPreferences per file name in the process, so repeated
        // calls with the same name return shared state rather than a new copy.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp(Context context) {
        return getPreference(context, FILE_NAME);
    }

    public static void putString(Context context, String key, String value) {
        putString(sp(context), key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(sp(context), key, defValue);
    }

    /**
     * Boolean and long values are reachable only through the default file. A named file needs its
     * own edit() call.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(sp(context), key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getInt(sp(context), key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putString(SharedPreferences preference, String key, String value) {
        // Each call opens its own editor and applies it, so several puts in a row are saved as
        // separate writes.
        preference.edit().putString(key, value).apply();
    }

    public static String getString(SharedPreferences preference, String key, String defValue) {
        // defValue is returned only when the key is absent. A key stored with another type makes
        // the read throw ClassCastException.
        return preference.getString(key, defValue);
    }

    public static void putInt(SharedPreferences preference, String key, int value) {
        preference.edit().putInt(key, value).apply();
    }

    public static int getInt(SharedPreferences preference, String key, int defValue) {
        return preference.getInt(key, defValue);
    }
}

/*
 * Gathers app and device details: the version code and name from this package's PackageInfo, the
 * brand and a readable device string from Build, and a device id that falls back to a generated
 * one when the system gives none.
 */
package com.zennevo.play.commot.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zennevo.play.commot.dp.SP;

import java.util.UUID;

public class PhoneUtils {

    /**
     * Looks up this app's own package. When the package manager cannot find it, this gives null,
     * and the version getters turn that into 0 or "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * "manufacturer model Android release", reduced to visible ASCII (it is sent as a header).
     */
    public static String getPhoneInfo(Context context) {
        String info = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        // Keeps only characters from space to tilde: non-ASCII characters in the manufacturer or
        // model are dropped, and the spaces between the parts stay.
        return info.replaceAll("[^\\x20-\\x7E]", "");
    }

    /**
     * ANDROID_ID, or a random id made once and kept in the settings when the system has none.
     */
    @SuppressLint("HardwareIds")
    public static String getMobileId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // An id from an earlier call is read back first under "deviceId", so a new one is made
            // only when that lookup is empty too.
            id = SP.getString(context, "deviceId", "");
            if (TextUtils.isEmpty(id)) {
                // A UUID with its hyphens removed, which leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                SP.putString(context, "deviceId", id);
            }
        }
        return id;
    }
}

/*
 * Switches an activity's window between translucent and opaque. From Android 11 it calls the
 * public Activity.setTranslucent; on older releases it reaches Activity's non-public
 * convertToTranslucent and convertFromTranslucent through reflection. Any failure is only logged,
 * and the window stays as it was.
 */
package com.zennevo.play.base.activity.swipeback;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * A translucent window lets the previous activity show while this one is dragged away; an opaque
 * one is cheaper to draw, so the window is only translucent during a swipe.
 */
public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        setTranslucent(activity, true);
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        setTranslucent(activity, false);
    }

    private static void setTranslucent(Activity activity, boolean translucent) {
        try {
            // Activity.setTranslucent is public API from Android 11 (API 30).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(translucent);
            } else if (translucent) {
                Class<?> listener = null;
                // The listener type is a nested class of Activity, found by its simple name, and
                // is needed to look up the method by its parameter types.
                for (Class<?> c : Activity.class.getDeclaredClasses()) {
                    if (c.getSimpleName().contains("TranslucentConversionListener")) {
                        listener = c;
                    }
                }
                Method m = Activity.class.getDeclaredMethod("convertToTranslucent", listener, android.app.ActivityOptions.class);
                m.setAccessible(true);
                m.invoke(activity, null, null);
            } else {
                Method m = Activity.class.getDeclaredMethod("convertFromTranslucent");
                m.setAccessible(true);
                m.invoke(activity);
            }
        } catch (Throwable t) {
            // Any failure, including a method missing on this release, is logged under the tag
            // SwipeBack and otherwise ignored.
            Log.w("SwipeBack", "translucent " + translucent + " failed: " + t);
        }
    }
}

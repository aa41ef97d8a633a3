/*
 * Keeps one shared Toast and a fallback context. show checks the text and finds a context on the
 * calling thread, then on the main thread cancels any previous toast and shows the new one.
 * appContext is set only by init and is used only when App.getContext() returns null.
 */
package com.zennevo.play.commot.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zennevo.play.app.App;

/**
 * Short toasts from any thread (shown on the main thread); a new toast replaces the one showing.
 * Empty texts are not shown.
 */
public class ToastUtils {
    private static Context appContext;
    /**
     * The last toast shown, read and replaced only inside main-thread runnables.
     */
    private static Toast toast;

    public static void init(Context context) {
        // Keeps the application context where there is one, so the static field does not hold an
        // activity.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        Context current = App.getContext();
        return current != null ? current : appContext;
    }

    public static void show(int resId) {
        Context context = context();
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text) || context() == null) {
            return;
        }
        ThreadUtils.executeMainThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}

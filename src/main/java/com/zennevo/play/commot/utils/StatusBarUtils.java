package com.zennevo.play.commot.utils;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarUtils {

    /**
     * Status bar height in px from the framework dimension (24dp when it is missing).
     */
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for Matisse (com.zhihu.matisse, not served here), written for this app.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

/** Why an item can't be selected. */
public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause != null && cause.mMessage != null) Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
    }
}

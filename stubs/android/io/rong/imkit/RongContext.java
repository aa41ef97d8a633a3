// Stand-in for RongCloud's IM kit (not served here), written for this app: the kit's context, set by
// RongIM.init (null before).
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null || instance.getBaseContext() != context) instance = new RongContext(context);
    }

    public static RongContext getInstance() {
        return instance;
    }
}

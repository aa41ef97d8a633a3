// Stand-in for the PLDroid short video SDK (com.qiniu.pili.droid.shortvideo, not served here), written for this app.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** SDK set-up; a recorder reports an error on start until init has run. */
public class PLShortVideoEnv {
    static volatile Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}

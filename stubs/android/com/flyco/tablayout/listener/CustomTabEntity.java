// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served here), written for this app.
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

/** One tab: a title (may be empty) and its icons for the selected and unselected state. */
public interface CustomTabEntity {
    String getTabTitle();

    Drawable getTabSelectedIcon();

    Drawable getTabUnselectedIcon();
}

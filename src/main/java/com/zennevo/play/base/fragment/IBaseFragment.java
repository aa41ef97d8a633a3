/*
 * Declares the color, string and drawable lookups that BaseFragment and BaseLazyFragment
 * implement.
 */
package com.zennevo.play.base.fragment;

import android.graphics.drawable.Drawable;

public interface IBaseFragment {
    int getResourceColor(int color);
    String getResourceString(int str);
    Drawable getResourceDrawable(int drawable);
}

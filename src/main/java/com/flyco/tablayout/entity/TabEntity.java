/*
 * An icon-only tab entry for the tab layout. It holds a selected drawable and an unselected
 * drawable, returns each through the CustomTabEntity getters and always reports an empty title.
 */
package com.flyco.tablayout.entity;

import android.graphics.drawable.Drawable;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public Drawable selectedIcon;
    public Drawable unSelectedIcon;

    public TabEntity(Drawable selectedIcon, Drawable unSelectedIcon){
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override public String getTabTitle() {
        return "";
    }

    @Override public Drawable getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override public Drawable getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

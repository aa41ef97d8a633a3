/*
 * Extends the IM kit's default location plugin only to swap its icon for the app drawable
 * ic_liaotian_faweizhi. The title and the click behaviour are handed straight to
 * DefaultLocationPlugin unchanged.
 */
package com.zennevo.play.commot.developers.rong.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.zennevo.play.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.DefaultLocationPlugin;

/**
 * description： 位置
 */
public class LocationPluginEx extends DefaultLocationPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_liaotian_faweizhi);
    }

    @Override
    public String obtainTitle(Context context) {
        return super.obtainTitle(context);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        super.onClick(currentFragment, extension);
    }
}

// Stand-in for RongCloud's IM kit (not served here), written for this app: an item of the input
// bar's "+" board.
package io.rong.imkit.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}

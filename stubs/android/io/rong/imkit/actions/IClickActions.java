// Stand-in for RongCloud's IM kit (not served here), written for this app: an action of the
// conversation's multi-select bar (shown after "More" in a message's long-click menu).
package io.rong.imkit.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

public interface IClickActions {
    Drawable obtainDrawable(Context context);

    /** fragment: the conversation fragment, whose getCheckedMessages() are the selection. */
    void onClick(Fragment fragment);
}

// Stand-in for RongCloud's IM kit (not served here), written for this app: what the input bar tells
// its conversation screen.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {
    /** The input was already cleared; text is what it held. */
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);
}

// Stand-in for RongCloud's IM kit (not served here), written for this app: one tab of the emoticon board.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.view.View;

public interface IEmoticonTab {
    View obtainTabPager(Context context);
}

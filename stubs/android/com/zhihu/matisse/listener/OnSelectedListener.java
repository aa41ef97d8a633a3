// Stand-in for Matisse (com.zhihu.matisse, not served here), written for this app.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/** Told the whole selection each time it changes in the picker. */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}

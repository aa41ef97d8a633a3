// Stand-in for Matisse (com.zhihu.matisse, not served here), written for this app.
package com.zhihu.matisse.listener;

/** Told when the picker's "original" box changes. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}

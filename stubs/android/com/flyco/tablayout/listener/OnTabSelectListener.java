// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served here), written for this app.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

package com.zennevo.play.widget.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Indexes of the chosen entries per column (0 for absent columns); v is the view the picker was
     * shown for.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

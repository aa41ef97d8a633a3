/*
 * Click listener that drops repeated taps: onOverClick runs only when at least 1000 ms have passed
 * since the last accepted click.
 */
package com.zennevo.play.ui.listener;

import android.view.View;

public abstract class OnClickListenerEx implements View.OnClickListener {

    private long lastTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first click always passes. A tap 999 ms after an accepted
        // one is ignored and does not reset the window.
        if ((currentTime - lastTime) >= 1_000) {
            lastTime = System.currentTimeMillis();
            onOverClick(v);
        }
    }

    /**
     * 1秒内只响应一次
     */
    public abstract void onOverClick(View v);


}

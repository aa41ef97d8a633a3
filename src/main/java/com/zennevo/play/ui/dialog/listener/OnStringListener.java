package com.zennevo.play.ui.dialog.listener;

/**
 * Hands back the text a dialog collected.
 */
public interface OnStringListener {
    void onString(String string);
}

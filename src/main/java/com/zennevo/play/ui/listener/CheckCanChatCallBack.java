/*
 * Callback that reports, as one boolean, whether chatting is allowed.
 */
package com.zennevo.play.ui.listener;

public interface CheckCanChatCallBack {
    void onCall(boolean canChat);
}

/*
 * Receives the unread count as a plain int, with no separate failure method.
 */
package com.zennevo.play.model.callback.dynamic;

public interface DynamicUnReadCallBack {

    void onUnRead(int count);
}

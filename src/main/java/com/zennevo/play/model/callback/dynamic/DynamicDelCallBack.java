/*
 * Reports whether deleting a post succeeded, with an int id alongside the flag.
 */
package com.zennevo.play.model.callback.dynamic;

public interface DynamicDelCallBack {
    void onDelDynamic(boolean success, int id);
}

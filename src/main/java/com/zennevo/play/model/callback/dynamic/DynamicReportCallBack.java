/*
 * Reports only whether reporting a post succeeded, with no further detail.
 */
package com.zennevo.play.model.callback.dynamic;

public interface DynamicReportCallBack {
    void onReportDynamic(boolean success);
}

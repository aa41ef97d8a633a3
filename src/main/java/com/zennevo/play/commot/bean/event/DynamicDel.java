package com.zennevo.play.commot.bean.event;

/**
 * Event: the post keyId was deleted.
 */
public class DynamicDel {
    public final int keyId;

    public DynamicDel(int keyId) {
        this.keyId = keyId;
    }
}

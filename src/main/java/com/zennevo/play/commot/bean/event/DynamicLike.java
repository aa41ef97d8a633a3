package com.zennevo.play.commot.bean.event;

/**
 * Event: the post keyId is now liked or not by the current user, with its new like count.
 */
public class DynamicLike {
    public final int keyId;
    public final boolean isLike;
    public final int thumbs;

    public DynamicLike(int keyId, boolean isLike, int thumbs) {
        this.keyId = keyId;
        this.isLike = isLike;
        this.thumbs = thumbs;
    }
}

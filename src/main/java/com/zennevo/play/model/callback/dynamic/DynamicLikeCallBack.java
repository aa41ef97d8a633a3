package com.zennevo.play.model.callback.dynamic;

public interface DynamicLikeCallBack {
    /**
     * Echoes the request's keyId, isLike and position along with the success flag.
     */
    void onLikeDynamic(int keyId, boolean isLike, int position, boolean success);
}

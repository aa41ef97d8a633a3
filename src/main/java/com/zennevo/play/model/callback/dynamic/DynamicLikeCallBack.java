package com.zennevo.play.model.callback.dynamic;

public interface DynamicLikeCallBack {
    /**
     * Echoes the request's id, isLike and targetId along with the success flag.
     */
    void onLikeDynamic(int id, boolean isLike, int targetId, boolean success);
}

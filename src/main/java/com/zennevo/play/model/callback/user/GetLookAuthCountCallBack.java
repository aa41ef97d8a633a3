/*
 * Delivers two int counts, reWatch and noWatch, and has no failure method.
 */
package com.zennevo.play.model.callback.user;

public interface GetLookAuthCountCallBack {
    void getLookAuthCount(int reWatch, int noWatch);
}

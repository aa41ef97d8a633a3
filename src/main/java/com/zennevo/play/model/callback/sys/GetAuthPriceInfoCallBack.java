/*
 * Delivers the price and display fields as separate arguments, or a failure with no data.
 */
package com.zennevo.play.model.callback.sys;

public interface GetAuthPriceInfoCallBack {
    void getAuthPriceInfo(String one, String two, String tree, String four, String time, String peo, int dynamic, String title);
    void getAuthPriceInfoFail();
}

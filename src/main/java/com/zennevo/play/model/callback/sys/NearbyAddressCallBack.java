/*
 * Delivers one page of nearby locations with a more-pages flag. Failure passes the page, so the
 * handler knows which request failed.
 */
package com.zennevo.play.model.callback.sys;

import com.zennevo.play.commot.bean.SearchLocationInfo;

import java.util.List;

public interface NearbyAddressCallBack {
    void getNearbyAddress(List<SearchLocationInfo> result,int page, boolean hasMore);
    void getNearbyAddressFail(int page);
}

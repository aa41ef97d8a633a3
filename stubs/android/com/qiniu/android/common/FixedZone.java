// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.common;

/** A storage region. Every region's uploads go to the backend stand-in here. */
public class FixedZone {
    public static final FixedZone zone1 = new FixedZone("z1");

    public final String region;

    public FixedZone(String region) {
        this.region = region;
    }
}

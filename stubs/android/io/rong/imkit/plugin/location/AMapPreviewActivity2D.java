// Stand-in for RongCloud's IM kit (not served here), written for this app: the 2D-map variant of the
// place preview (the same screen without AMap).
package io.rong.imkit.plugin.location;

public class AMapPreviewActivity2D extends AMapPreviewActivity {
}

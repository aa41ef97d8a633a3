// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.storage;

/** Asked between chunks; true stops the upload with a Cancelled response. */
public interface UpCancellationSignal {
    boolean isCancelled();
}

// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called on the main thread when an upload ends; response is {"key":..,"hash":..} on success. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}

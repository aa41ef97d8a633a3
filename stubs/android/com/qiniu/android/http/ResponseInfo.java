// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.http;

/** Outcome of one upload: statusCode 200 and no error means stored. */
public class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;
    public static final int FileError = -3;
    public static final int InvalidToken = -5;
    public static final int ZeroSizeFile = -6;
    public static final int CannotConnectToHost = -1004;

    public final int statusCode;
    public final String error;
    public final String host;
    public final long totalSize;

    public ResponseInfo(int statusCode, String error, String host, long totalSize) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.totalSize = totalSize;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", host:" + host + ", size:" + totalSize + ", error:" + error + "}";
    }
}

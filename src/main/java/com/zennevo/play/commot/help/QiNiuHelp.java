/*
 * Holds one lazily built Qiniu UploadManager for the app. It uses 512 KB chunks with chunked
 * upload above 1 MB, HTTPS, 10 s connect and 60 s response timeouts, and a fixed zone.
 */
package com.zennevo.play.commot.help;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuHelp {
    private static UploadManager uploadManager = null;
    private static QiNiuHelp qiNiuUtils;
    private static void getQiNiu(){
        if(qiNiuUtils == null)
            qiNiuUtils = new QiNiuHelp();
    }
    public static UploadManager getUploadManager(){
        // Built on the first call; later calls return the same manager.
        if(uploadManager == null)
            initUploadManager();
        return uploadManager;
    }
    private static void initUploadManager(){
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .dns(null)
                .zone(FixedZone.zone1)
                .build();
        uploadManager = new UploadManager(config);
    }
    private QiNiuHelp(){

    }
}

// Stand-in for the Qiniu upload SDK (com.qiniu.android, not usable here: it only reaches the maker's cloud), written for this app.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

import okhttp3.Dns;

/** Upload settings. Uploads go to the backend stand-in over plain HTTP, whatever zone or useHttps say. */
public class Configuration {
    final int chunkSize;
    final int connectTimeout;
    final int responseTimeout;
    final Dns dns;

    private Configuration(Builder b) {
        chunkSize = b.chunkSize;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        dns = b.dns;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private Dns dns;

        /** Bytes sent between progress reports and cancel checks. */
        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        /** Above this size the real SDK uploads in resumable blocks; here it is one request either way. */
        public Builder putThreshhold(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder dns(Dns dns) {
            this.dns = dns;
            return this;
        }

        /** Every zone maps to the backend stand-in. */
        public Builder zone(FixedZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

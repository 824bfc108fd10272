// Stand-in for Qiniu's Configuration and its Builder (com.qiniu:qiniu-android-sdk; the real SDK's
// zones point at Qiniu's hosts, which can't be reached here): keeps the choices made on the builder.
// The UploadManager stand-in sends to the backend stand-in whatever they say.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {

    public final boolean useHttps;
    public final FixedZone zone;

    private Configuration(Builder builder) {
        useHttps = builder.mUseHttps;
        zone = builder.mZone;
    }

    public static class Builder {
        private boolean mUseHttps = true;
        private FixedZone mZone;

        public Builder useHttps(boolean useHttps) {
            mUseHttps = useHttps;
            return this;
        }

        public Builder zone(FixedZone zone) {
            mZone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}

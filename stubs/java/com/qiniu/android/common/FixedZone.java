// Stand-in for Qiniu's FixedZone (com.qiniu:qiniu-android-sdk): the real zones bind uploads to
// Qiniu's own storage hosts, which can't be reached here. A zone is kept only as the name of its
// region; the UploadManager stand-in sends every upload to the backend stand-in.
package com.qiniu.android.common;

public final class FixedZone {

    /** East China, the region the app's bucket is in. */
    public static final FixedZone zone0 = new FixedZone("z0");

    private final String mRegion;

    private FixedZone(String region) {
        mRegion = region;
    }

    @Override
    public String toString() {
        return mRegion;
    }
}

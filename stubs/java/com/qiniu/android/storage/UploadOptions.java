// Stand-in for Qiniu's UploadOptions (com.qiniu:qiniu-android-sdk): the extra options of an upload.
// Every caller passes null, so it holds none.
package com.qiniu.android.storage;

public final class UploadOptions {
}

// Stand-in for Qiniu's UpCompletionHandler (com.qiniu:qiniu-android-sdk): told the outcome of an
// upload on the main thread.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** key is the key the file was sent under, response the server's JSON answer (null if none). */
    void complete(String key, ResponseInfo info, JSONObject response);
}

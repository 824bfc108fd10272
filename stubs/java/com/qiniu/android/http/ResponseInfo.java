// Stand-in for Qiniu's ResponseInfo (com.qiniu:qiniu-android-sdk): how an upload went, the HTTP
// status of the backend stand-in's answer, or -1 with the error when it could not be sent.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}

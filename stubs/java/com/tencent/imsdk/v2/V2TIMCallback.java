// Stand-in for Tencent IM's V2TIMCallback (com.tencent.imsdk.v2, not served here): the outcome of a
// call to V2TIMManager.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}

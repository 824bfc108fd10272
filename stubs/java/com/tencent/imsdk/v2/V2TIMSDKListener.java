// Stand-in for Tencent IM's V2TIMSDKListener (com.tencent.imsdk.v2, not served here): told how the
// connection to the IM service goes and when the user's own profile changes. Every method does
// nothing unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}

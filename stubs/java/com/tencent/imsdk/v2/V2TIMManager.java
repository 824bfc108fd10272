// Stand-in for Tencent IM's V2TIMManager (com.tencent.imsdk.v2, not served here; the IM service
// can't be reached): initSDK "connects" at once, setSelfInfo keeps the profile, logout drops it;
// each calls back success. The live-room stand-in names its members from the profile kept here.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private int mSdkAppId;
    private V2TIMSDKListener mListener;
    private V2TIMUserFullInfo mSelfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        mSdkAppId = sdkAppID;
        mListener = listener;
        if (listener != null) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        mSelfInfo = info;
        if (mListener != null) {
            mListener.onSelfInfoUpdated(info);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The profile last set, or null after logout or before any. */
    public V2TIMUserFullInfo getSelfInfo() {
        return mSelfInfo;
    }

    public void logout(V2TIMCallback callback) {
        mSelfInfo = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}

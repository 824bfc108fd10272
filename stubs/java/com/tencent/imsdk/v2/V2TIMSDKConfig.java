// Stand-in for Tencent IM's V2TIMSDKConfig (com.tencent.imsdk.v2, not served here): the options of
// initSDK. The app passes the defaults, so it holds none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}

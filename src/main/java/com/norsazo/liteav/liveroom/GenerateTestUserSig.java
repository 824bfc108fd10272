package com.norsazo.liteav.liveroom;

/**
 * The live service's app id, set by MainActivity from the server (train/live/getTrtcAppId). The
 * user sig comes from the server with each room (LiveDetailsInfoModel), so no key is kept here.
 */
public class GenerateTestUserSig {

    public static int SDKAPPID;
}

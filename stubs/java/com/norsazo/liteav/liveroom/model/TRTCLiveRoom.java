// Stand-in for the live-room layer's TRTCLiveRoom (Tencent TRTC live-room SDK code, not in this
// repository; the TRTC cloud can't be reached): the live-room service as the screens see it.
// impl.TRTCLiveRoomImpl is the one implementation, kept in memory.
package com.norsazo.liteav.liveroom.model;

public abstract class TRTCLiveRoom {

    /** Signs userId in with the userSig the backend gave; the callback gets 0 on success. */
    public abstract void login(int sdkAppId, String userId, String userSig,
                               TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                               TRTCLiveRoomCallback.ActionCallback callback);

    /** The anchor opens roomId and is in it. */
    public abstract void createRoom(int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam roomParam,
                                    TRTCLiveRoomCallback.ActionCallback callback);

    /** The anchor closes the room they opened; everyone is out of it. */
    public abstract void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback);

    /** A viewer comes into roomId. */
    public abstract void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback);

    /** A viewer leaves the room they are in. */
    public abstract void exitRoom(TRTCLiveRoomCallback.ActionCallback callback);

    /** The viewers (not the anchor) of the room the signed-in user is in. */
    public abstract void getAudienceList(TRTCLiveRoomCallback.UserListCallback callback);
}

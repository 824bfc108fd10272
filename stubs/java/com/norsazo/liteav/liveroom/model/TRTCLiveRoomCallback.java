// Stand-in for the live-room layer's TRTCLiveRoomCallback (Tencent TRTC live-room SDK code, not in
// this repository): the callbacks of TRTCLiveRoom calls.
package com.norsazo.liteav.liveroom.model;

public class TRTCLiveRoomCallback {

    /** code 0 is success; msg says what happened. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }

    /** code 0 is success; list holds the members asked for. */
    public interface UserListCallback {
        void onCallback(int code, String msg, java.util.List<TRTCLiveRoomDef.TRTCLiveUserInfo> list);
    }
}

// Stand-in for the live-room layer's TRTCLiveRoomDef (Tencent TRTC live-room SDK code, not in this
// repository): the plain records that TRTCLiveRoom takes and gives.
package com.norsazo.liteav.liveroom.model;

public class TRTCLiveRoomDef {

    /** How a viewer watches: through a CDN (with its play domain) or straight from the room. */
    public static class TRTCLiveRoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    /** What an anchor opens a room with. */
    public static class TRTCCreateRoomParam {
        public String roomName;
        public String coverUrl;
    }

    /** A member of a room. */
    public static class TRTCLiveUserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
    }
}

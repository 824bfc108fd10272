// Stand-in for the live-room layer's TRTCLiveRoomImpl (Tencent TRTC live-room SDK code, not in this
// repository; the TRTC cloud can't be reached): keeps in memory the signed-in user, the room that
// user is in and the members of every room, and calls back 0. There is no camera, stream or player.
// The room calls of the anchor and audience screens build on join(), leave() and members().
package com.norsazo.liteav.liveroom.model.impl;

import android.content.Context;

import com.norsazo.liteav.liveroom.model.TRTCLiveRoom;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.norsazo.liteav.liveroom.model.TRTCLiveRoomDef;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TRTCLiveRoomImpl extends TRTCLiveRoom {

    private static TRTCLiveRoomImpl sInstance;

    /** Members of every room by room id, each by user id, in the order they came in. */
    private final Map<Integer, LinkedHashMap<String, TRTCLiveRoomDef.TRTCLiveUserInfo>> mRooms = new HashMap<>();
    /** The anchor of every open room by room id. */
    private final Map<Integer, String> mAnchors = new HashMap<>();
    private int mSdkAppId;
    private String mUserId;
    private String mUserSig;
    private TRTCLiveRoomDef.TRTCLiveRoomConfig mConfig;
    /** The room the signed-in user is in, or -1. */
    private int mRoomId = -1;

    private TRTCLiveRoomImpl() {
    }

    public static synchronized TRTCLiveRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoomImpl();
        }
        return sInstance;
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config,
                      TRTCLiveRoomCallback.ActionCallback callback) {
        if (mUserId != null && !mUserId.equals(userId)) {
            leave();
        }
        mSdkAppId = sdkAppId;
        mUserId = userId;
        mUserSig = userSig;
        mConfig = config;
        if (callback != null) {
            callback.onCallback(0, "login success");
        }
    }

    @Override
    public void createRoom(int roomId, TRTCLiveRoomDef.TRTCCreateRoomParam roomParam,
                           TRTCLiveRoomCallback.ActionCallback callback) {
        join(roomId);
        mAnchors.put(roomId, mUserId);
        if (callback != null) {
            callback.onCallback(0, "create room success");
        }
    }

    @Override
    public void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        mRooms.remove(mRoomId);
        mAnchors.remove(mRoomId);
        mRoomId = -1;
        if (callback != null) {
            callback.onCallback(0, "destroy room success");
        }
    }

    @Override
    public void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        join(roomId);
        if (callback != null) {
            callback.onCallback(0, "enter room success");
        }
    }

    @Override
    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        leave();
        if (callback != null) {
            callback.onCallback(0, "exit room success");
        }
    }

    @Override
    public void getAudienceList(TRTCLiveRoomCallback.UserListCallback callback) {
        List<TRTCLiveRoomDef.TRTCLiveUserInfo> audience = new ArrayList<>();
        for (TRTCLiveRoomDef.TRTCLiveUserInfo info : members(mRoomId)) {
            if (!info.userId.equals(mAnchors.get(mRoomId))) {
                audience.add(info);
            }
        }
        callback.onCallback(0, "success", audience);
    }

    /**
     * Puts the signed-in user in roomId (out of any other room first), named from the IM profile
     * (V2TIMManager.setSelfInfo) or else by user id.
     */
    void join(int roomId) {
        leave();
        TRTCLiveRoomDef.TRTCLiveUserInfo info = new TRTCLiveRoomDef.TRTCLiveUserInfo();
        info.userId = mUserId;
        V2TIMUserFullInfo profile = V2TIMManager.getInstance().getSelfInfo();
        info.userName = profile != null && profile.getNickname() != null ? profile.getNickname() : mUserId;
        info.userAvatar = profile != null ? profile.getFaceUrl() : null;
        LinkedHashMap<String, TRTCLiveRoomDef.TRTCLiveUserInfo> members = mRooms.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            mRooms.put(roomId, members);
        }
        members.put(mUserId, info);
        mRoomId = roomId;
    }

    /** Takes the signed-in user out of the room they are in; an emptied room is gone. */
    void leave() {
        LinkedHashMap<String, TRTCLiveRoomDef.TRTCLiveUserInfo> members = mRooms.get(mRoomId);
        if (members != null) {
            members.remove(mUserId);
            if (members.isEmpty()) {
                mRooms.remove(mRoomId);
            }
        }
        mRoomId = -1;
    }

    /** The members of roomId, in the order they came in. */
    List<TRTCLiveRoomDef.TRTCLiveUserInfo> members(int roomId) {
        LinkedHashMap<String, TRTCLiveRoomDef.TRTCLiveUserInfo> members = mRooms.get(roomId);
        return members == null ? new ArrayList<>() : new ArrayList<>(members.values());
    }
}

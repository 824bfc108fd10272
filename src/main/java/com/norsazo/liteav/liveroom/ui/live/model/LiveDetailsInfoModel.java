/*
 * Holds what a client needs to join a live room: the live id, its group id, the user sig, the
 * live's status and title, and the host's name, avatar, rank and introduction. Only live_id and
 * title have setters; every other field keeps the value it was read with.
 */
package com.norsazo.liteav.liveroom.ui.live.model;

/**
 * A live's room: its group id (a number as text) and the caller's user sig, status, title and host.
 */
public class LiveDetailsInfoModel {

    private int live_id;
    /**
     * Text, not a number type, so a caller needing the number parses it.
     */
    private String group_id;
    /**
     * Issued for the calling user, so the value differs between users of the same room.
     */
    private String user_sig;
    private String status;
    private String title;
    private String cast_name;
    private String cast_avatar;
    private String cast_rank;
    private String cast_introduction;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCast_name() {
        return cast_name;
    }

    public String getCast_avatar() {
        return cast_avatar;
    }

    public String getCast_rank() {
        return cast_rank;
    }

    public String getCast_introduction() {
        return cast_introduction;
    }
}

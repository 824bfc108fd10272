package com.norsazo.liteav.liveroom.ui.live.model;

/**
 * A live's room: its group id (a number as text) and the caller's user sig, status, title and host.
 */
public class LiveDetailsInfoModel {

    private int live_id;
    private String group_id;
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

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setCast_name(String cast_name) {
        this.cast_name = cast_name;
    }

    public String getCast_avatar() {
        return cast_avatar;
    }

    public void setCast_avatar(String cast_avatar) {
        this.cast_avatar = cast_avatar;
    }

    public String getCast_rank() {
        return cast_rank;
    }

    public void setCast_rank(String cast_rank) {
        this.cast_rank = cast_rank;
    }

    public String getCast_introduction() {
        return cast_introduction;
    }

    public void setCast_introduction(String cast_introduction) {
        this.cast_introduction = cast_introduction;
    }
}

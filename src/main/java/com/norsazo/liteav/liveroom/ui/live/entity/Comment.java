package com.norsazo.liteav.liveroom.ui.live.entity;

/**
 * A comment to post on a video.
 */
public class Comment {

    private int video_id;
    private String body;

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

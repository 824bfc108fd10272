/*
 * Holds one video's id, title, creation time, view count, cover and play URL; every field except
 * created_at and url_play can be set.
 */
package com.app.fuyou.model;

/**
 * A training video (train/video/info).
 */
public class VideoDetails {

    private int id;
    private String title;
    private String created_at;
    /**
     * The view count is an int, and setView changes only this object, with no call to the server
     * here.
     */
    private int view;
    private String cover;
    private String url_play;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl_play() {
        return url_play;
    }
}

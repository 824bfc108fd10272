/*
 * Holds the fields of a live to be created: title, cover, password and the expected start and end
 * times. Title, cover and expected start can be set and read back; password and expected end have
 * only setters here.
 */
package com.norsazo.liteav.liveroom.ui.live.entity;

/**
 * A live to create; the times are "yyyy-MM-dd H:mm" or absent.
 */
public class CreateLiveEntity {

    private String title;
    private String cover;
    /**
     * Written through setPassword only; this class has no getter for it.
     */
    private String password;
    private String expect_start;
    private String expect_end;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpect_start() {
        return expect_start;
    }

    public void setExpect_start(String expect_start) {
        this.expect_start = expect_start;
    }

    public void setExpect_end(String expect_end) {
        this.expect_end = expect_end;
    }
}

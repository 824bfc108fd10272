package com.app.fuyou.bean;

import java.util.List;

/**
 * The pictures of one day of the album.
 */
public class GalleryBean {

    private String time;
    private List<String> covers;

    public String getTime() {
        return time;
    }

    public List<String> getCovers() {
        return covers;
    }
}

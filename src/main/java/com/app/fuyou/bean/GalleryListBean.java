package com.app.fuyou.bean;

import java.util.List;

/**
 * The album (diary/album): the diary pictures grouped by day.
 */
public class GalleryListBean {

    private List<GalleryBean> data;

    public List<GalleryBean> getData() {
        return data;
    }
}

/*
 * Holds one page of articles as a list of nested Data entries, each with an id, title,
 * introduction, cover URLs, a preview URL and a favourite flag; there is no logic beyond getters
 * and setters.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * A page of encyclopedia articles (wike/list, wike/favoriteList).
 */
public class BaikeListBean {

    /**
     * Null until it is set or filled; nothing here replaces it with an empty list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One encyclopedia article; covers holds the cover image URLs.
     */
    public static class Data {
        private int id;
        private String title;
        private String introduction;
        private List<String> covers;
        private String preview_url;
        private boolean is_favorite;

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

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getCovers() {
            return covers;
        }

        public String getPreview_url() {
            return preview_url;
        }

        /**
         * Getter for is_favorite, which stays false unless a value is filled in.
         */
        public boolean isIs_favorite() {
            return is_favorite;
        }
    }
}

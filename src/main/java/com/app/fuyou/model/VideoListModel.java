package com.app.fuyou.model;

import java.util.List;

/**
 * A page of training videos (train/video/list).
 */
public class VideoListModel {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * A training video in the list.
     */
    public static class DatasBean {
        private int id;
        private String title;
        private int view;
        private String cover;
        private boolean is_recommend;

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

        public boolean isIs_recommend() {
            return is_recommend;
        }
    }
}

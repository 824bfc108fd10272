package com.norsazo.liteav.liveroom.ui.live.model;

import java.util.List;

/**
 * A page of lives (train/live/list).
 */
public class LiveDataModel {

    private List<DatasBean> datas;
    private Pages pages;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public Pages getPages() {
        return pages;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    /**
     * A live: its host (user_id, cast_*), status created/started/paused/finished, and whether it
     * has a password.
     */
    public static class DatasBean {
        private int id;
        private int user_id;
        private String title;
        private String cover;
        private String status;
        private boolean have_password;
        private boolean is_recommend;
        private String cast_name;
        private String cast_avatar;
        private int watch_number;
        private String expect_start;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isHave_password() {
            return have_password;
        }

        public void setHave_password(boolean have_password) {
            this.have_password = have_password;
        }

        public boolean isIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(boolean is_recommend) {
            this.is_recommend = is_recommend;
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

        public int getWatch_number() {
            return watch_number;
        }

        public void setWatch_number(int watch_number) {
            this.watch_number = watch_number;
        }

        public String getExpect_start() {
            return expect_start;
        }

        public void setExpect_start(String expect_start) {
            this.expect_start = expect_start;
        }

    }

    /**
     * Paging of a list answer: the current page, the total count and the page size.
     */
    public static class Pages {
        private int current;
        private int total;
        private int pageSize;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

    }
}

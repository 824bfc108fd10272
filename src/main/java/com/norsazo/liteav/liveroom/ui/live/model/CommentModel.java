package com.norsazo.liteav.liveroom.ui.live.model;

import java.util.List;

/**
 * A page of comments of a video (train/video/comment).
 */
public class CommentModel {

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
     * A comment and who wrote it.
     */
    public static class DatasBean {
        private int id;
        private String body;
        private String user_simple_name;
        private String user_avatar;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getUser_simple_name() {
            return user_simple_name;
        }

        public void setUser_simple_name(String user_simple_name) {
            this.user_simple_name = user_simple_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

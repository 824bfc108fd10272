/*
 * Holds one page of a video's comments: the comment list and the total count from the paging
 * block. Each comment carries its own body and the name and avatar of the user who wrote it.
 */
package com.norsazo.liteav.liveroom.ui.live.model;

import java.util.List;

/**
 * A page of comments of a video (train/video/comment).
 */
public class CommentModel {

    /**
     * Holds only the comments of this page; the count of all comments comes from
     * getPages().getTotal().
     */
    private List<DatasBean> datas;
    private Pages pages;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Paging information of the answer; only the total count is kept.
     */
    public Pages getPages() {
        return pages;
    }

    /**
     * A comment and who wrote it.
     */
    public static class DatasBean {
        private int id;
        private String body;
        private String user_simple_name;
        private String user_avatar;
        /**
         * Returned as the text the server sent, with no parsing here.
         */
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

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    /**
     * Paging of a list answer: the total count.
     */
    public static class Pages {
        /**
         * Total number of comments across all pages, not just the size of datas.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }
}

/*
 * Holds one page of the live list: each entry gives the live's id, title, cover, status, its
 * host's id, name and avatar, watch count, expected start and the password and recommend flags.
 * Only id, title, cover and expected start have setters, so those are the only fields code can
 * change after the answer is read.
 */
package com.norsazo.liteav.liveroom.ui.live.model;

import java.util.List;

/**
 * A page of lives (train/live/list).
 */
public class LiveDataModel {

    /**
     * The entries of one page; no paging block or total is kept in this model.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * A live: its host (user_id, cast_*), status created/started/paused/finished, and whether it
     * has a password.
     */
    public static class DatasBean {
        private int id;
        /**
         * Id of the user hosting the live, alongside cast_name and cast_avatar, which describe the
         * same host.
         */
        private int user_id;
        private String title;
        private String cover;
        /**
         * Kept as plain text; any check against a status must compare these strings exactly.
         */
        private String status;
        /**
         * True when a password is needed to enter the room; the password itself is not part of
         * this entry.
         */
        private boolean have_password;
        private boolean is_recommend;
        private String cast_name;
        private String cast_avatar;
        /**
         * Number of viewers as the server counts them.
         */
        private int watch_number;
        /**
         * Text exactly as the server sent it, with no parsing here; the setter can replace it, for
         * example after reformatting.
         */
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

        public boolean isHave_password() {
            return have_password;
        }

        public boolean isIs_recommend() {
            return is_recommend;
        }

        public String getCast_name() {
            return cast_name;
        }

        public String getCast_avatar() {
            return cast_avatar;
        }

        public int getWatch_number() {
            return watch_number;
        }

        public String getExpect_start() {
            return expect_start;
        }

        public void setExpect_start(String expect_start) {
            this.expect_start = expect_start;
        }
    }
}

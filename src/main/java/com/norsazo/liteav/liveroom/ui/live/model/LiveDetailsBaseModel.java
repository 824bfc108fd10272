/*
 * Holds the answer to the live rights request: a status code, a message, and a data block with one
 * flag telling whether the user may go live. VideoLiveActivity reads only the flag, through
 * getData().isIs_can_live(), to show or hide its go-live button.
 */
package com.norsazo.liteav.liveroom.ui.live.model;

/**
 * The user's live rights (train/live/base).
 */
public class LiveDetailsBaseModel {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Whether the user may go live.
     */
    public static class DataBean {
        /**
         * False unless the server sends true, as a boolean field starts at false.
         */
        private boolean is_can_live;

        public boolean isIs_can_live() {
            return is_can_live;
        }
    }
}

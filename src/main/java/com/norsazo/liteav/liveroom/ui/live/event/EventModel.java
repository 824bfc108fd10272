package com.norsazo.liteav.liveroom.ui.live.event;

/**
 * An EventBus message; 900 asks the live list to reload.
 */
public class EventModel {

    private int msg;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}

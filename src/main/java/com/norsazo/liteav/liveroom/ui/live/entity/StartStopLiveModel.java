/*
 * Holds a single live id, an int that reads 0 until it is set.
 */
package com.norsazo.liteav.liveroom.ui.live.entity;

public class StartStopLiveModel {

    private int live_id;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }
}

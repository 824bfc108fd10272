package com.norsazo.liteav.liveroom.ui.live.model;

/**
 * The live service's app id.
 */
public class AppIdModel {

    private String trtc_app_id;

    public String getTrtc_app_id() {
        return trtc_app_id;
    }
}

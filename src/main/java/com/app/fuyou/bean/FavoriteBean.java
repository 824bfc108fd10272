package com.app.fuyou.bean;

/**
 * The favourite state after a toggle.
 */
public class FavoriteBean {

    private boolean is_favorite;

    public boolean isIs_favorite() {
        return is_favorite;
    }
}

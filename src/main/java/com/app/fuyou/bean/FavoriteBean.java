package com.app.fuyou.bean;

/**
 * The favourite state after a toggle.
 */
public class FavoriteBean {

    private boolean is_favorite;

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }
}

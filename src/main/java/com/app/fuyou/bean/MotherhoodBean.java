package com.app.fuyou.bean;

/**
 * A period record: type 1 a period day, 2 an intercourse day; date as sent, e.g. "2024-3-5".
 */
public class MotherhoodBean {

    private int type;
    private String date;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }
}

package com.app.fuyou.bean;

/**
 * A county, or a health centre in a county's list (common/county, common/countyHealth).
 */
public class CountyBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

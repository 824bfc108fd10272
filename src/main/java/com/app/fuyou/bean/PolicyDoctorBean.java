/*
 * Holds a policy doctor's id, his area's id, name, introduction and avatar; only id and name have
 * setters.
 */
package com.app.fuyou.bean;

/**
 * A policy doctor and the area he answers for.
 */
public class PolicyDoctorBean {

    private int id;
    /**
     * A value of 0 is also the int default, so it cannot be told apart from an area that was never
     * filled in.
     */
    private int area_id;
    private String name;
    private String introduction;
    private String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getAvatar() {
        return avatar;
    }
}

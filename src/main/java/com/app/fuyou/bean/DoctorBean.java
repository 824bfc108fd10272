/*
 * Holds a doctor's id, name, introduction and avatar; only id and name have setters, so nothing in
 * this class changes the introduction or the avatar.
 */
package com.app.fuyou.bean;

/**
 * A hospital doctor.
 */
public class DoctorBean {

    private int id;
    private String name;
    private String introduction;
    private String avatar;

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

    public String getIntroduction() {
        return introduction;
    }

    public String getAvatar() {
        return avatar;
    }
}

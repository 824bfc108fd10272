/*
 * Holds a centre's id and name, both settable, plus the area it serves, its address and its phone,
 * which have getters only.
 */
package com.app.fuyou.bean;

/**
 * A health centre: name, the area it serves, address and phone.
 */
public class HealthCenterBean {

    private int id;
    private String name;
    private String jurisdiction;
    private String address;
    /**
     * Kept as text rather than a number, so leading zeros and separators in the phone stay as
     * given.
     */
    private String contacts;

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

    public String getJurisdiction() {
        return jurisdiction;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }
}

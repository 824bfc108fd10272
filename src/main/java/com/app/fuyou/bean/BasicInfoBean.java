/*
 * Holds three strings, contact, album and service, each with a plain getter and setter; any field
 * never set reads back as null.
 */
package com.app.fuyou.bean;

public class BasicInfoBean {

    private String  contact;
    private String album;
    private String service;

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}

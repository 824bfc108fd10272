package com.app.fuyou.bean;

public class BasicInfoBean {

    private String  contact;
    private String album;
    private String service;

    /**
     * The argument is named service_phone but lands in service; contact and album below work the
     * same way.
     */
    public void setService(String service_phone) {
        this.service = service_phone;
    }

    public String getService() {
        return service;
    }

    public void setContact(String contact_phone) {
        this.contact = contact_phone;
    }

    public String getContact() {
        return contact;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album_phone) {
        this.album = album_phone;
    }
}

package com.app.fuyou.bean;

/**
 * An uploaded file's URL.
 */
public class UploadFileBean {

    private String url;

    public String getUrl() {
        return url;
    }
}

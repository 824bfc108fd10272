package com.app.fuyou.bean;

/**
 * An upload key (path) and its token.
 */
public class QiniuTokenBean {

    private String path;
    private String token;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }
}

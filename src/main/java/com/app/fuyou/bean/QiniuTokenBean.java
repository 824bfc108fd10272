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

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds one diary entry read-only: its text, tag, position, picture URLs and creation time, with
 * getters and no setters.
 */
package com.app.fuyou.bean;

import java.util.ArrayList;

/**
 * One diary entry; covers holds its picture URLs, created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class DiaryBean {

    private int id;
    private String body;
    private String tag;
    private String position;
    /**
     * Declared as ArrayList rather than List, so callers get the concrete type; it is null when no
     * value was filled in.
     */
    private ArrayList<String> covers;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

    public String getPosition() {
        return position;
    }

    public ArrayList<String> getCovers() {
        return covers;
    }

    public String getCreated_at() {
        return created_at;
    }
}

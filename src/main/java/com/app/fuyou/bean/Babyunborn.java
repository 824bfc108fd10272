/*
 * Holds only a baby_info text and an int type; unlike Baby01 and Baby1x it carries no counters or
 * tips.
 */
package com.app.fuyou.bean;

public class Babyunborn {

    private String baby_info;
    private int type;

    public void setBaby_info(String baby_info) {
        this.baby_info = baby_info;
    }

    public String getBaby_info() {
        return baby_info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

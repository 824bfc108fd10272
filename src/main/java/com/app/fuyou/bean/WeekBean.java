/*
 * Holds one day's label and a selected flag, both settable; a new instance starts unselected with
 * a null label.
 */
package com.app.fuyou.bean;

/**
 * A day of the pregnancy strip, labelled "week周+day".
 */
public class WeekBean {

    private String week;
    private boolean selected;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

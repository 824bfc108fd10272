/*
 * Holds four int counters and one string, firstDay, set and read through plain accessors. The
 * class derives nothing from firstDay, so day, week, oneToDay and remaining hold only what a
 * caller stored, or 0 if never set.
 */
package com.app.fuyou.bean;

public class BornDateToDayBean {

    private int day;
    private String firstDay;
    private int oneToDay;
    private int remaining;
    private int week;

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public String getFirstDay() {
        return firstDay;
    }

    public void setOneToDay(int oneToDay) {
        this.oneToDay = oneToDay;
    }

    public int getOneToDay() {
        return oneToDay;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }



}

/*
 * Plain data holder for one entry of the records after age one, with the same field names as
 * Baby01. Its getters and setters read and write each field directly. Nothing is validated or
 * computed, so unset strings and the tips list stay null and unset numbers stay 0. BabyDataBean
 * keeps a list of these in its baby1x field.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * 1岁以后数据库 bean
 */
public class Baby1x {

    private String next_stage;
    private String baby_info;
    private String current_stage;
    private int day;
    /**
     * Declared long, unlike the int _sort in Baby01, so copying a value from here into Baby01
     * needs an explicit cast to int.
     */
    private long _sort;
    private int type;
    private String _id;
    private String description;
    /**
     * The list reference passed to setTips is kept as it is, and getTips returns it unchanged.
     */
    private List<String> tips;
    private int week;
    private int year;
    private int month;
    private int role;

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setCurrent_stage(String current_stage) {
        this.current_stage = current_stage;
    }

    public String getCurrent_stage() {
        return current_stage;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setNext_stage(String next_stage) {
        this.next_stage = next_stage;
    }

    public String getNext_stage() {
        return next_stage;
    }

    public void set_sort(long _sort) {
        this._sort = _sort;
    }

    public long get_sort() {
        return _sort;
    }

    public void setBaby_info(String baby_info) {
        this.baby_info = baby_info;
    }

    public String getBaby_info() {
        return baby_info;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public List<String> getTips() {
        return tips;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

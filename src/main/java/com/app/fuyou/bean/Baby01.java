/*
 * Plain data holder for one entry of the 0-to-1-year records, made of text fields, integer
 * counters and a list of tips. Each field has a getter and setter that read or write it directly.
 * No method checks or converts anything, so unset strings and the list stay null and unset ints
 * stay 0. BabyDataBean groups a list of these next to its Baby1x and Babyunborn lists.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * 0~1岁以内数据库 bean
 */
public class Baby01 {


    private String description;
    private String next_stage;
    private String baby_info;
    private String current_stage;
    private int day;
    private String _id;
    private int type;
    /**
     * Kept as int here, while the field of the same name in Baby1x is a long.
     */
    private int _sort;
    /**
     * setTips stores the caller's list itself and getTips hands back that same reference, so later
     * changes to the list show through on both sides.
     */
    private List<String> tips;

    private int year;
    private int week;
    private int month;
    private int role;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNext_stage(String next_stage) {
        this.next_stage = next_stage;
    }

    public String getNext_stage() {
        return next_stage;
    }

    public void setBaby_info(String baby_info) {
        this.baby_info = baby_info;
    }

    public String getBaby_info() {
        return baby_info;
    }

    public void setCurrent_stage(String current_stage) {
        this.current_stage = current_stage;
    }

    public String getCurrent_stage() {
        return current_stage;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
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

    public void set_sort(int _sort) {
        this._sort = _sort;
    }

    public int get_sort() {
        return _sort;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getWeek() {
        return week;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}

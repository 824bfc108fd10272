/*
 * Holds one record with its id, user_id, day, expected_time and created/updated timestamps as
 * strings. It also holds a list of Weights entries, each pairing a week number with a weight
 * string. Accessors read and write fields directly without checks.
 */
package com.app.fuyou.bean;

import java.util.List;

public class BornWeightListBean {

    private int id;
    private String created_at;
    private String updated_at;
    private int user_id;
    private int day;
    private String expected_time;
    private List<Weights> weights;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getExpected_time() {
        return expected_time;
    }

    public void setExpected_time(String expected_time) {
        this.expected_time = expected_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setWeights(List<Weights> weights) {
        this.weights = weights;
    }

    public List<Weights> getWeights() {
        return weights;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    /**
     * Weights is a non-static inner class, so outside code needs an enclosing object to create
     * one, as in record.new Weights().
     */
    public class Weights {
        /**
         * Weight is kept as a String, so callers must parse it before any arithmetic; a null or
         * non-numeric value is not caught here.
         */
        private String weight;
        private int week;

        public void setWeek(int week) {
            this.week = week;
        }

        public int getWeek() {
            return week;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

    }






}

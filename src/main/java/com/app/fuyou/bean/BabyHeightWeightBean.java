package com.app.fuyou.bean;

/**
 * One height/weight record of a child at a month age. Height and weight are whole numbers:
 * ChildModifyHeightWeightActivity reads them with getIntExtra.
 */
public class BabyHeightWeightBean {

    private int month_age;
    private int height;
    private int weight;
    private String created_at;

    public int getMonth_age() {
        return month_age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getCreated_at() {
        return created_at;
    }
}

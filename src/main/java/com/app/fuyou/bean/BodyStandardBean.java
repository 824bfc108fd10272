package com.app.fuyou.bean;

import java.util.List;

/**
 * A growth or weight standard: name holds the x values (week or month), min and max the bounds at
 * each, all three the same length.
 */
public class BodyStandardBean {

    private List<Float> name;
    private List<Float> min;
    private List<Float> max;

    public List<Float> getName() {
        return name;
    }

    public void setName(List<Float> name) {
        this.name = name;
    }

    public List<Float> getMin() {
        return min;
    }

    public List<Float> getMax() {
        return max;
    }
}

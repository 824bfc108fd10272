/*
 * Groups three lists of records, one each of Baby1x, Babyunborn and Baby01. Each getter returns
 * the list set last, or null when its setter was never called.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * 孩子全部规则的
 */
public class BabyDataBean {

    private List<Baby1x> baby1x;

    private List<Babyunborn> babyunborn;

    private List<Baby01> baby01;

    public List<Baby1x> getBaby1x() {
        return baby1x;
    }

    public void setBaby1x(List<Baby1x> baby1x) {
        this.baby1x = baby1x;
    }

    public List<Babyunborn> getBabyunborn() {
        return babyunborn;
    }

    public void setBabyunborn(List<Babyunborn> babyunborn) {
        this.babyunborn = babyunborn;
    }

    public List<Baby01> getBaby01() {
        return baby01;
    }

    public void setBaby01(List<Baby01> baby01) {
        this.baby01 = baby01;
    }
}

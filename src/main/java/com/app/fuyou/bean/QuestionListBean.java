/*
 * Wraps one page of questions in a settable list that stays null until it is filled.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * A page of questions.
 */
public class QuestionListBean {

    private List<QuestionBean> data;

    public List<QuestionBean> getData() {
        return data;
    }

    public void setData(List<QuestionBean> data) {
        this.data = data;
    }
}

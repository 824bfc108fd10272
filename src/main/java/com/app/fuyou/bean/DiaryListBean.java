/*
 * Wraps a list of DiaryBean items in the field data, which is null until set.
 */
package com.app.fuyou.bean;

import java.util.List;

public class DiaryListBean {

    private List<DiaryBean> data;

    public List<DiaryBean> getData() {
        return data;
    }

    public void setData(List<DiaryBean> data) {
        this.data = data;
    }
}

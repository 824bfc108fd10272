/*
 * Carries a single int child_id, which reads 0 until setChild_id is called.
 */
package com.app.fuyou.bean;

public class ChildIdBean {

    private int child_id;

    public int getChild_id() {
        return child_id;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }
}

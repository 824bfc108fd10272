/*
 * Holds at most one pregnancy and a list of children, each child with an id, name, gender and
 * birthday; only a child's id and name can be set.
 */
package com.app.fuyou.bean;

import java.util.List;

/**
 * The user's pregnancy and children (chapter/list).
 */
public class PageListBean {

    private Pregnancy pregnancy;
    /**
     * May be null as well as empty, so code that loops over it needs a null check first.
     */
    private List<Child> child;

    public Pregnancy getPregnancy() {
        return pregnancy;
    }

    public List<Child> getChild() {
        return child;
    }

    /**
     * The pregnancy; expected_time is the due date or null.
     */
    public static class Pregnancy {
        /**
         * Kept as the date string given; nothing here parses it.
         */
        private String expected_time;

        public String getExpected_time() {
            return expected_time;
        }
    }

    /**
     * A child; gender is "男" or "女".
     */
    public static class Child {
        private int id;
        private String name;
        private String gender;
        private String birthday;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}

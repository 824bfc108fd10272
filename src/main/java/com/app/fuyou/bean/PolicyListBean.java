/*
 * Models one page of a question list, as in the sample JSON below: datas holds the entries and
 * pages holds the paging numbers. Datas and Pages are both non-static inner classes, so outside
 * code that creates them needs a PolicyListBean instance first. Accessors only store and return
 * references; nothing sorts, filters or counts the entries.
 */
package com.app.fuyou.bean;

import java.util.List;

public class PolicyListBean {

    /**
     * {"datas":[{"id":3,"question_doctor_id":0,"question_title":"这是标题11","question_body":"这是提问内容12","answer_body":"这是回答内容22","created_at":"2017-12-18 11:48:08Z","doctor_id":220,"doctor_name":"护士","type":"REPLY"}],"pages":{"current":1,"total":2,"pageSize":1}}
     */

    private List<Datas> datas;
    /**
     * In the sample, pages reads current 1, total 2 and pageSize 1 while datas holds one entry;
     * the class does not check these numbers against each other or against datas.size().
     */
    private Pages pages;

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getDatas.
     */
    public void setDatas(List<Datas> datas) {
        this.datas = datas;
    }

    public List<Datas> getDatas() {
        return datas;
    }

    public void setPages(Pages pages) {
        this.pages = pages;
    }

    public Pages getPages() {
        return pages;
    }

    /**
     * Paging numbers are kept as given: setters accept any int, including 0 or negative values,
     * and nothing derives one field from another.
     */
    public class Pages {
        /**
         * current : 1
         * total : 2
         * pageSize : 1
         */

        private int current;
        private int total;
        private int pageSize;

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getCurrent() {
            return current;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    /**
     * One list entry whose fields mirror the keys of a datas item in the sample. It adds
     * doctor_avatar, which the sample does not show; if never set it reads as null.
     */
    public class Datas {
        /**
         * id : 3
         * question_doctor_id : 0
         * question_title : 这是标题11
         * question_body : 这是提问内容12
         * answer_body : 这是回答内容22
         * created_at : 2017-12-18 11:48:08Z
         * doctor_id : 220
         * doctor_name : 护士
         * type : REPLY
         */

        private int id;
        /**
         * question_doctor_id is 0 in the sample while doctor_id is 220; both are plain ints and
         * nothing links them.
         */
        private int question_doctor_id;
        private String question_title;
        private String question_body;
        private String answer_body;
        private String created_at;
        private int doctor_id;
        private String doctor_name;
        private String doctor_avatar;
        /**
         * type is free text, such as REPLY in the sample; no set of allowed values is enforced
         * here.
         */
        private String type;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setQuestion_doctor_id(int question_doctor_id) {
            this.question_doctor_id = question_doctor_id;
        }

        public int getQuestion_doctor_id() {
            return question_doctor_id;
        }

        public void setQuestion_title(String question_title) {
            this.question_title = question_title;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public void setQuestion_body(String question_body) {
            this.question_body = question_body;
        }

        public String getQuestion_body() {
            return question_body;
        }

        public void setAnswer_body(String answer_body) {
            this.answer_body = answer_body;
        }

        public String getAnswer_body() {
            return answer_body;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_avatar(String doctor_avatar) {
            this.doctor_avatar = doctor_avatar;
        }

        public String getDoctor_avatar() {
            return doctor_avatar;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}

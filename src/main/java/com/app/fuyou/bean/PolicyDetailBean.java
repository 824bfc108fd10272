/*
 * Holds one question-and-answer record: ids for the entry and the doctor, the doctor's name and
 * avatar string, the question title and body, the answer body and two time strings. Each field has
 * a plain getter and setter with no checks, so unset strings read as null and unset ids as 0.
 */
package com.app.fuyou.bean;

public class PolicyDetailBean {

    /**
     * Has the same id, doctor and question/answer fields as PolicyListBean.Datas, but lacks
     * question_doctor_id and type and adds answer_time.
     */
    private int id;
    private int doctor_id;
    private String doctor_name;
    private String doctor_avatar;
    private String question_title;
    private String question_body;
    private String answer_body;
    /**
     * answer_time and created_at are plain strings; nothing here parses them.
     */
    private String answer_time;
    private String created_at;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }



}

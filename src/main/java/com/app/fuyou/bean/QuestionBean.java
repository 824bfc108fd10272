/*
 * Holds one question record in more detail than the Policy beans. Besides the doctor and
 * question/answer text it carries type and answer_type strings, two boolean flags and an int
 * answer_second. Every accessor reads or writes its field directly, so strings default to null,
 * ints to 0 and booleans to false.
 */
package com.app.fuyou.bean;

public class QuestionBean {

    private int id;
    /**
     * answer_second is a bare int with no unit conversion here. It reads 0 when unset, the same as
     * a real zero, so the two cases cannot be told apart.
     */
    private int answer_second;
    /**
     * type and answer_type are separate free-text strings; no allowed values are checked.
     */
    private String type;
    /**
     * Read through getIs_show and getIs_favorite, not is-prefixed methods; both report false when
     * their setter was never called.
     */
    private boolean is_show;
    private boolean is_favorite;
    private int doctor_id;
    private String doctor_name;
    private String doctor_avatar;
    private String question_title;
    private String question_body;
    /**
     * The three time strings, question_time, answer_time and created_at, are kept separately and
     * are never parsed or compared by this class.
     */
    private String question_time;
    private String answer_type;
    private String answer_body;
    private String answer_time;
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAnswer_second() {
        return answer_second;
    }

    public void setAnswer_second(int answer_second) {
        this.answer_second = answer_second;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public boolean getIs_show() {
        return is_show;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean getIs_favorite() {
        return is_favorite;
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

    public String getQuestion_time() {
        return question_time;
    }

    public void setQuestion_time(String question_time) {
        this.question_time = question_time;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public String getAnswer_type() {
        return answer_type;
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

}

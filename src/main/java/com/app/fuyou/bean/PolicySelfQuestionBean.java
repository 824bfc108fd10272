/*
 * Holds a question entry with an id, title, body, answer body and creation time string, matching
 * the keys in the sample comment below. Compared with PolicyDetailBean it carries no doctor fields
 * and no answer_time. Accessors store and return values directly, so answer_body reads null until
 * set.
 */
package com.app.fuyou.bean;

public class PolicySelfQuestionBean {

    /**
     * id : 2
     * question_title : 这是标题2
     * question_body : 这是提问内容2
     * answer_body : 这是回答内容2
     * created_at : 2017-12-18 11:25:09Z
     */

    private int id;
    private String question_title;
    private String question_body;
    private String answer_body;
    /**
     * created_at stays the raw string, like the trailing-Z form in the sample; nothing here parses
     * it.
     */
    private String created_at;


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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

}

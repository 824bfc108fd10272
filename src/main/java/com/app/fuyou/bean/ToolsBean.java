package com.app.fuyou.bean;

/**
 * A tool of a stage: type "web" opens value as a URL, otherwise value names the screen
 * (PregnancyDiary, PregnancyBody, ChildDiary, ChildBody, MotherhoodDiary).
 */
public class ToolsBean {

    private String name;
    private String img;
    private String type;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.app.fuyou.bean;

/**
 * The current stage's data (chapter/info); code 200 is success.
 */
public class ChapterInfoBean {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Stage data: the period cycle and duration (plan), days to the due date with the pregnancy
     * week and day (pregnancy), or the child's age in days, name, gender, birthday, picture, latest
     * height and weight and health book number (child). Height and weight are null when nothing was
     * recorded.
     */
    public static class Data {
        private int cycle;
        private int duration;
        private int diff_in_day;
        private int pregnancy_week;
        private int pregnancy_day;
        private String name;
        private String gender;
        private String birthday;
        private String avatar;
        private Float height;
        private Float weight;
        private String health_book;

        public int getCycle() {
            return cycle;
        }

        public int getDuration() {
            return duration;
        }

        public int getDiff_in_day() {
            return diff_in_day;
        }

        public int getPregnancy_week() {
            return pregnancy_week;
        }

        public int getPregnancy_day() {
            return pregnancy_day;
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

        public String getAvatar() {
            return avatar;
        }

        public Float getHeight() {
            return height;
        }

        public void setHeight(Float height) {
            this.height = height;
        }

        public Float getWeight() {
            return weight;
        }

        public void setWeight(Float weight) {
            this.weight = weight;
        }

        public String getHealth_book() {
            return health_book;
        }
    }
}

/*
 * Holds the profile read-only apart from id and name, which have setters; ids for the stage,
 * child, certificate type, county, street and health centre sit beside the matching names where
 * those exist.
 */
package com.app.fuyou.bean;

/**
 * The user's profile (user/info): account, nickname and picture, current stage (category_id) and
 * child, and the personal details with county (area), street (region) and health centre.
 */
public class UserInfoBean {

    private int id;
    private String username;
    private String phone;
    private String simple_name;
    private String avatar;
    private int category_id;
    /**
     * Defaults to 0, so an unset child reads the same as a child id of 0.
     */
    private int child_id;
    private String name;
    /**
     * Only the numeric type is held, with no name beside it.
     */
    private int id_card_type;
    private String id_card;
    private String address;
    /**
     * Each of area_id, region_id and health_id is stored apart from its name field, and nothing
     * here checks that an id and its name agree.
     */
    private int area_id;
    private String area_name;
    private int region_id;
    private String region_name;
    private int health_id;
    private String health_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getChild_id() {
        return child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId_card_type() {
        return id_card_type;
    }

    public String getId_card() {
        return id_card;
    }

    public String getAddress() {
        return address;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public int getHealth_id() {
        return health_id;
    }

    public String getHealth_name() {
        return health_name;
    }
}

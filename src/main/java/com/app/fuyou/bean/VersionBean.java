/*
 * Holds one app version record: the device, a version number, a force flag, an update log, a
 * download link, the package size and two time strings, each with a getter and setter. The fields
 * are spelled in snake_case, so a mapper that binds by field name fills them from keys spelled
 * exactly the same way. Unset strings stay null and an unset version stays 0.
 */
package com.app.fuyou.bean;

public class VersionBean {

    private String device;
    private boolean is_force;
    private int version;
    private String up_log;
    private String down_url;
    private String package_size;
    private String updated_at;
    private String up_time;

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    /**
     * getIs_force and isIs_force both return the same is_force field, so a caller may use either
     * accessor style and get one value.
     */
    public boolean getIs_force() {
        return is_force;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setUp_log(String up_log) {
        this.up_log = up_log;
    }

    public String getUp_log() {
        return up_log;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getPackage_size() {
        return package_size;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }
}

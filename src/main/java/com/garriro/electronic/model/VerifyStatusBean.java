/*
 * One certification record read only through getters: audit_status and audit_msg carry the review
 * outcome, while cover_img, skill_img, sound_url, second, intro, level and price carry what was
 * submitted.
 */
package com.garriro.electronic.model;

/**
 * The caller's skill certification for one game; audit_status 2 means rejected with audit_msg.
 */
public class VerifyStatusBean {

    private String item_id;
    /**
     * Kept as an int; only the value 2 has a meaning stated here, with audit_msg holding the text
     * that goes with it.
     */
    private int audit_status;
    private String audit_msg;
    private String cover_img;
    private String skill_img;
    private String sound_url;
    private String second;
    private String intro;
    private String level;
    private String price;

    public String getItem_id() {
        return item_id;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getAudit_msg() {
        return audit_msg;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSkill_img() {
        return skill_img;
    }

    public String getSound_url() {
        return sound_url;
    }

    public String getSecond() {
        return second;
    }

    public String getIntro() {
        return intro;
    }

    public String getLevel() {
        return level;
    }

    public String getPrice() {
        return price;
    }
}

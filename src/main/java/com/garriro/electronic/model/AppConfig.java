/*
 * Holds app-wide settings (notice text, description blocks, share details, page links and
 * amount-option lists) and exposes them only through getters. Nothing in the class assigns a
 * field, so each one stays null until the object is filled from outside. Callers must null-check
 * before use.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * App settings from api_systems/helper/sys, cached by CommonCache. The lists are amount options
 * as strings; "" in recharge stands for a custom amount.
 */
public class AppConfig {

    private String room_notice;
    private List<String> room_imgs;
    /**
     * Parse each entry only after testing for the empty custom-amount entry, since
     * Integer.parseInt("") throws NumberFormatException.
     */
    private List<String> recharge;
    private String chongzhi_desc;
    /**
     * Like recharge, bonus, gift and play keep amount options as strings. Each list getter returns
     * the stored list itself, so changes made through it show in this object.
     */
    private List<String> bonus;
    private List<String> gift;
    private List<String> play;
    private String jiangjin_desc;
    private String liwu_desc;
    private String peiwan_desc;
    private String member_desc;
    private String huiyuan_xuzhi;
    private String huiyuan_shixiang;
    private String share_title;
    private String share_url;
    private String share_img;
    private String share_desc;
    /**
     * The page links are plain strings with no format check in this class.
     */
    private String user_url;
    private String private_url;
    private String us_url;
    private String peiwan_url;

    public String getRoom_notice() {
        return room_notice;
    }

    public List<String> getRoom_imgs() {
        return room_imgs;
    }

    public List<String> getRecharge() {
        return recharge;
    }

    public String getChongzhi_desc() {
        return chongzhi_desc;
    }

    public List<String> getBonus() {
        return bonus;
    }

    public List<String> getGift() {
        return gift;
    }

    public List<String> getPlay() {
        return play;
    }

    public String getJiangjin_desc() {
        return jiangjin_desc;
    }

    public String getLiwu_desc() {
        return liwu_desc;
    }

    public String getPeiwan_desc() {
        return peiwan_desc;
    }

    public String getMember_desc() {
        return member_desc;
    }

    public String getHuiyuan_xuzhi() {
        return huiyuan_xuzhi;
    }

    public String getHuiyuan_shixiang() {
        return huiyuan_shixiang;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getPrivate_url() {
        return private_url;
    }

    public String getUs_url() {
        return us_url;
    }

    public String getPeiwan_url() {
        return peiwan_url;
    }
}

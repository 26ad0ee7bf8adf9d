/*
 * Holds the full detail of one match room as read from outside. All fields are read-only through
 * getters, and most are strings, so callers convert numbers and times themselves.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * Match room detail. coupon > 0 marks a ticket match, integral > 0 a points match. liucheng and
 * guize are HTML; member holds avatar URLs.
 */
public class GameDetailBean {

    private String id;
    private String name;
    private String game_name;
    private String moshi;
    private String start_time;
    private String end_time;
    private String person_name;
    private String team;
    /**
     * show_num and num are both strings and nothing here relates them, so parse each before
     * comparing.
     */
    private String show_num;
    private String num;
    private String level;
    /**
     * An absent value reads as 0, meaning not a ticket match. Nothing stops both coupon and
     * integral from being above 0, so check both.
     */
    private int coupon;
    private int integral;
    private String ditu;
    private String ditu_img;
    private String password;
    private String liucheng;
    private String guize;
    /**
     * The getter returns the stored list itself. It is null until filled, so check before counting
     * members.
     */
    private List<String> member;
    private String money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getMoshi() {
        return moshi;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getTeam() {
        return team;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getNum() {
        return num;
    }

    public String getLevel() {
        return level;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getIntegral() {
        return integral;
    }

    public String getDitu() {
        return ditu;
    }

    public String getDitu_img() {
        return ditu_img;
    }

    public String getPassword() {
        return password;
    }

    public String getLiucheng() {
        return liucheng;
    }

    public String getGuize() {
        return guize;
    }

    public List<String> getMember() {
        return member;
    }

    public String getMoney() {
        return money;
    }
}

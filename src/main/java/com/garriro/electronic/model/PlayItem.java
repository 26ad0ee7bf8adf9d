/*
 * Holds one skill listing as read from outside, read-only through getters. It is Serializable, and
 * every field is a string except is_open.
 */
package com.garriro.electronic.model;

import java.io.Serializable;

/**
 * A companion's certified skill. is_open 0 means it takes orders; unit "2" prices per hour,
 * otherwise per game. second is the voice clip length.
 */
public class PlayItem implements Serializable {

    private String id;
    private String name;
    private String item_name;
    private String nick_name;
    /**
     * Price and unit combine for display. Price "30" with unit "2" reads as 30 per hour; with any
     * other unit it reads as 30 per game.
     */
    private String price;
    private String unit;
    private String level;
    private String cover_img;
    private String small_pic;
    private String bg_pic;
    private String sound_url;
    /**
     * The clip length is a string; parse it before using it as a number of seconds.
     */
    private String second;
    private String intro;
    private String comment;
    private String order_count;
    /**
     * An int that reads 0 when absent, so a skill missing the field counts as taking orders.
     */
    private int is_open;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getLevel() {
        return level;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getBg_pic() {
        return bg_pic;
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

    public String getComment() {
        return comment;
    }

    public String getOrder_count() {
        return order_count;
    }

    public int getIs_open() {
        return is_open;
    }
}

/*
 * Holds one invited user's avatar, nickname and three figures, all as strings, so any arithmetic
 * on user_count, money or order_count needs parsing first; create_time is public and has no
 * getter.
 */
package com.garriro.electronic.model;

/**
 * A user invited by the caller, with that user's figures.
 */
public class ServiceListModel {

    public String create_time;
    private String avatar;
    private String nick_name;
    private String user_count;
    private String money;
    private String order_count;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_count() {
        return order_count;
    }
}

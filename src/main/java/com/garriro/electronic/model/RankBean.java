/*
 * Holds a ranking row's user, name, avatar and amount. is_like is the only field with a setter.
 */
package com.garriro.electronic.model;

/**
 * A ranking row; is_like 1 means the caller follows this user.
 */
public class RankBean {

    private int user_id;
    private String nick_name;
    private String avatar;
    private String money;
    /**
     * setIs_like lets the screen change the follow flag in place, e.g. to 1 after following.
     */
    private int is_like;

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}

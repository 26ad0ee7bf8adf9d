/*
 * Holds one discover post as read from outside. Setters let the screen patch its counters, like
 * flag and hidden state in place, so a list row can change without replacing the object.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * A discover post. is_like is the string "0" or "1"; is_delete 1 means hidden by its author.
 */
public class Discover {

    private String id;
    private String user_id;
    private String nick_name;
    private String avatar;
    private int is_vip;
    private String title;
    private List<String> image;
    private String address;
    private String create_time;
    /**
     * Counts are strings, so a setter must be given the new count already formatted, e.g. "12"
     * after one more like on "11".
     */
    private String like_count;
    private String comment_count;
    private String gift_count;
    /**
     * Defaults to "0", so a post with no like flag reads as not liked rather than null.
     */
    private String is_like = "0";
    /**
     * The getter returns a boxed Integer while setIs_delete takes an int, so only outside filling
     * can leave it null. Unboxing a null throws.
     */
    private Integer is_delete = 0;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getGift_count() {
        return gift_count;
    }

    public void setGift_count(String gift_count) {
        this.gift_count = gift_count;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}

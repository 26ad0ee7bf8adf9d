/*
 * Carries the newly opened chat room's id, owner and pictures, read only through getters. Fields
 * stay null or zero until filled from outside.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * The voice chat room just opened by add_chatroom.
 */
public class CreateRoomBean {

    private String id;
    /**
     * Held as an int while id is a string; an absent value reads as 0.
     */
    private int user_id;
    private String accid;
    private String avatar;
    private String small_pic;
    private String bg_pic;
    private List<String> remark;

    public String getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAccid() {
        return accid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public List<String> getRemark() {
        return remark;
    }
}

/*
 * Holds one chat room as read from outside, all read-only through getters. It carries ids, owner,
 * pictures, texts, a count and a follow flag.
 */
package com.garriro.electronic.model;

/**
 * An open voice chat room. chatroom_id and user_id are numeric strings.
 */
public class PlayChatRoom {

    private String id;
    /**
     * Parse chatroom_id as a long before using it where a numeric id is needed. A non-numeric
     * value makes Long.parseLong throw NumberFormatException.
     */
    private String chatroom_id;
    private String user_id;
    private String accid;
    private String name;
    private String img;
    private String bj_pic;
    private String small_pic;
    private String avatar;
    private String description;
    private String notice;
    /**
     * Kept as a string; parse it before arithmetic.
     */
    private String sum;
    /**
     * The only int field; it reads 0 when absent.
     */
    private int is_like;

    public String getId() {
        return id;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getBj_pic() {
        return bj_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice() {
        return notice;
    }

    public String getSum() {
        return sum;
    }

    public int getIs_like() {
        return is_like;
    }
}

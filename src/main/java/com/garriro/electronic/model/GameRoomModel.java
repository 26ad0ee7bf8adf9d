/*
 * Holds one match room as read from outside, with every field read-only through getters. It is
 * Serializable, so every field type must stay serializable for the object to be written whole.
 */
package com.garriro.electronic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A match room. status: 0 未开始, 1 进行中, 2 已结束, 3 报名中. is_baoming 1 means the caller has
 * signed up. num and join_num are strings.
 */
public class GameRoomModel implements Serializable {

    private String id;
    private String name;
    private String game_id;
    private String game_name;
    /**
     * A long, unlike the string ids; an absent value reads as 0.
     */
    private long chat_room_id;
    private String accid;
    private int user_id;
    private String avatar;
    private String cover_pic;
    private String small_pic;
    private String bj_pic;
    private List<String> remark;
    /**
     * Parse num and join_num before comparing them. As strings "9" sorts after "10", but as
     * numbers 9 is less than 10.
     */
    private String num;
    private String join_num;
    /**
     * An absent status reads as 0, so a room missing the field shows as 未开始. Codes outside 0 to 3
     * are not mapped here.
     */
    private int status;
    /**
     * An int that reads 0 when absent, meaning not signed up.
     */
    private int is_baoming;
    private int is_like;
    private String start_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public long getChat_room_id() {
        return chat_room_id;
    }

    public String getAccid() {
        return accid;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public String getBj_pic() {
        return bj_pic;
    }

    public List<String> getRemark() {
        return remark;
    }

    public String getNum() {
        return num;
    }

    public String getJoin_num() {
        return join_num;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_baoming() {
        return is_baoming;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getStart_time() {
        return start_time;
    }
}

/*
 * Holds one order as read from outside, read-only through getters. It is Serializable, with string
 * fields and one int.
 */
package com.garriro.electronic.model;

import java.io.Serializable;

/**
 * A play order. to_accid is the seller's IM id, accid the buyer's; is_comment > 0 once reviewed.
 */
public class PlayOrder implements Serializable {

    private String id;
    /**
     * user_id is a string here, unlike the int user_id in RankBean and GameRoomModel.
     */
    private String user_id;
    private String name;
    private String nick_name;
    private String cover_img;
    private String create_time;
    /**
     * price, num and unit are strings, so a total needs price and num parsed, e.g. "30" times "2"
     * gives 60.
     */
    private String price;
    private String num;
    private String unit;
    /**
     * Reads 0 when absent, so an order missing the field counts as not reviewed.
     */
    private int is_comment;
    private String to_accid;
    private String accid;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public String getTo_accid() {
        return to_accid;
    }

    public String getAccid() {
        return accid;
    }
}

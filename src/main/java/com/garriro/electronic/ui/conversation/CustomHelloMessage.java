/*
 * Holds one custom message payload as a mutable bean: a public businessID preset to "custom_app"
 * plus string and numeric fields such as game_id, chat_room_id and password, each read and written
 * through a matching getter and setter with no checks. It implements Serializable, so Java
 * serialization writes every non-transient field, businessID included. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and any change to fields or methods
 * alters it. toString renders all fields in one line.
 */
package com.garriro.electronic.ui.conversation;

import java.io.Serializable;

public class CustomHelloMessage implements Serializable {

    /**
     * Public and initialised inline, so each new instance carries "custom_app" until setBusinessID
     * or a direct field write replaces it; deserialization restores whatever value was serialized.
     */
    public String businessID = "custom_app"; // 消息业务ID

    /**
     * String fields start as null and stay null until their setter runs; nothing here trims,
     * validates or defaults them.
     */
    private String id;
    private String game_id;
    private String name;
    private String num;
    private String join_num;
    /**
     * Primitive long, so an unset room id reads as 0 rather than null; callers cannot tell an
     * unset id from a real 0.
     */
    private long chat_room_id;
    private String password;
    private String cover_pic;
    private String small_pic;
    private String bj_pic;
    private String game_name;
    private String accid;
    private String avatar;
    private String start_time;
    private String room_notice;
    /**
     * These int fields default to 0 when never set; no meaning for other values is defined here.
     */
    private int is_baoming;
    private int is_like;
    private int type;
    private int admin_user_id;
    private String remark;

    /**
     * Each accessor below passes the field straight through; setters accept null and overwrite
     * without comparing to the old value.
     */
    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdmin_user_id() {
        return admin_user_id;
    }

    public void setAdmin_user_id(int admin_user_id) {
        this.admin_user_id = admin_user_id;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public long getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(long chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getSmall_pic() {
        return small_pic;
    }

    public void setSmall_pic(String small_pic) {
        this.small_pic = small_pic;
    }

    public String getBj_pic() {
        return bj_pic;
    }

    public void setBj_pic(String bj_pic) {
        this.bj_pic = bj_pic;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getIs_baoming() {
        return is_baoming;
    }

    public void setIs_baoming(int is_baoming) {
        this.is_baoming = is_baoming;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Builds one line in field declaration order, quoting string values and leaving numbers
        // bare; null strings print as 'null'. For a fresh object with only setId("7") called, it
        // begins CustomHelloMessage{businessID='custom_app', id='7', game_id='null', and shows
        // chat_room_id=0. The password value appears in the output as stored.
        return "CustomHelloMessage{" +
                "businessID='" + businessID + '\'' +
                ", id='" + id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", name='" + name + '\'' +
                ", num='" + num + '\'' +
                ", join_num='" + join_num + '\'' +
                ", chat_room_id=" + chat_room_id +
                ", password='" + password + '\'' +
                ", cover_pic='" + cover_pic + '\'' +
                ", small_pic='" + small_pic + '\'' +
                ", bj_pic='" + bj_pic + '\'' +
                ", game_name='" + game_name + '\'' +
                ", accid='" + accid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", start_time='" + start_time + '\'' +
                ", room_notice='" + room_notice + '\'' +
                ", is_baoming=" + is_baoming +
                ", is_like=" + is_like +
                ", type=" + type +
                ", admin_user_id=" + admin_user_id +
                ", remark='" + remark + '\'' +
                '}';
    }
}

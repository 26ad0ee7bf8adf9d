/*
 * Holds one game's data as plain public fields that callers read and write directly, with
 * @SerializedName binding several fields to JSON keys that differ from the field names. Nested Map
 * and Mode records fill the list fields maps, modes and chose_model, and GameAccount sits
 * alongside as a separate record of account fields. Only bind_desc has a getter and setter, and
 * toString builds a debug string from most fields.
 */
package com.garriro.electronic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameModel implements Serializable {

    public String id;
    /**
     * Read from and written to the JSON key chatroom_id and kept as a long, so ids beyond the int
     * range still fit.
     */
    @SerializedName("chatroom_id")
    public long chat_room_id; // 聊天室ID
    public List<String> remark; // 备注信息
    public String name; // 名称
    public String game_id; // 游戏ID
    public String game_name; // 游戏名称
    public String accid;
    public String bind_desc;
    /**
     * This annotation and the next two bind the JSON keys liucheng, guize and moshi to step, role
     * and modes. Renaming these Java fields leaves the JSON shape unchanged, but changing the
     * annotation strings changes it.
     */
    @SerializedName("liucheng")
    public String step; // 游戏流程
    @SerializedName("guize")
    public String role; // 游戏规则
    @SerializedName("moshi")
    public List<Mode> modes; // 游戏模式
    public String cover_pic;
    public String chose_pic;
    public String small_pic;
    public String avatar;
    public String bj_pic;
    public String game_account;
    public boolean is_show;
    /**
     * Bound to the JSON key ditu; inside GameModel the name Map means the nested class below, not
     * java.util.Map.
     */
    @SerializedName("ditu")
    public List<Map> maps;
    public List<String> area;
    /**
     * Uses the same Mode type as modes, so both lists hold entries of one shape.
     */
    public List<Mode> chose_model;
    public List<String> person_name;
    public List<String> team;
    public int num;
    public int is_like;
    public int user_id;
    public String bg_pic;

    public String area_id;

    public void setBind_desc(String bind_desc) {
        this.bind_desc = bind_desc;
    }

    public String getBind_desc() {
        return bind_desc;
    }

    @Override
    public String toString() {
        // Leaves out is_like, user_id, bg_pic and area_id, so those values never appear in this
        // text.
        return "GameModel{" +
                "id='" + id + '\'' +
                ", chat_room_id=" + chat_room_id +
                ", remark=" + remark +
                ", name='" + name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", game_name='" + game_name + '\'' +
                ", accid='" + accid + '\'' +
                ", bind_desc='" + bind_desc + '\'' +
                ", step='" + step + '\'' +
                ", role='" + role + '\'' +
                ", modes=" + modes +
                ", cover_pic='" + cover_pic + '\'' +
                ", chose_pic='" + chose_pic + '\'' +
                ", small_pic='" + small_pic + '\'' +
                ", avatar='" + avatar + '\'' +
                ", bj_pic='" + bj_pic + '\'' +
                ", game_account='" + game_account + '\'' +
                ", is_show=" + is_show +
                ", maps=" + maps +
                ", area=" + area +
                ", chose_model=" + chose_model +
                ", person_name=" + person_name +
                ", team=" + team +
                ", num=" + num +
                '}';
    }

    public static class GameAccount implements Serializable {
        public String id;
        public String account;// 游戏账号
        public String name; // 游戏名称
        public String pc_account;
        public String area_id; // 区玩ID
        public String pc_area;

        @Override
        public String toString() {
            return "GameAccount{" +
                    "id='" + id + '\'' +
                    ", account='" + account + '\'' +
                    ", name='" + name + '\'' +
                    ", pc_account='" + pc_account + '\'' +
                    ", area_id='" + area_id + '\'' +
                    ", pc_area='" + pc_area + '\'' +
                    '}';
        }
    }

    /**
     * Implements Serializable like Mode, which Java serialization of a GameModel needs because its
     * lists hold these objects.
     */
    public static class Map implements Serializable{

        public String id;
        public String name;
        public String img;
        public boolean map;

        @Override
        public String toString() {
            return "Map{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", img='" + img + '\'' +
                    ", map=" + map +
                    '}';
        }
    }

    public static class Mode implements Serializable {

        public String id;
        /**
         * Starts as an empty string rather than null when a Mode is created through its
         * constructor.
         */
        public String name = "";
        public String num;

        @Override
        public String toString() {
            return "Mode{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", num='" + num + '\'' +
                    '}';
        }
    }
}

/*
 * Holds three int counts, a kefu_accid string and a list of GameRoom entries, and each private
 * field is reached only through its getter and setter. The counts read 0, and the string and list
 * read null, until set. Callers therefore need a null check before using game_room.
 */
package com.garriro.electronic.model;

import java.util.List;

public class MyNewMessage {

    private int total_count;
    private int sys_count;
    private int order_count;
    private String kefu_accid;
    private List<GameRoom> game_room;

    public List<GameRoom> getGame_room() {
        return game_room;
    }

    public void setGame_room(List<GameRoom> game_room) {
        this.game_room = game_room;
    }

    public String getKefu_accid() {
        return kefu_accid;
    }

    public void setKefu_accid(String kefu_accid) {
        this.kefu_accid = kefu_accid;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getSys_count() {
        return sys_count;
    }

    public void setSys_count(int sys_count) {
        this.sys_count = sys_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }


    /**
     * Pairs a chat room id, kept as a long, with a game id, kept as an int; both read 0 until set.
     */
    public static class GameRoom {

        private long chatroom_id;
        private int game_id;

        public int getGame_id() {
            return game_id;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public long getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(long chatroom_id) {
            this.chatroom_id = chatroom_id;
        }
    }
}

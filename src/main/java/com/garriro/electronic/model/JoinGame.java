/*
 * Holds one sign-up record read through getters: room and record ids, names, time, two int flags
 * and a background picture.
 */
package com.garriro.electronic.model;

/**
 * A sign-up record: id is the room id, record_id the sign-up itself. addtime is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class JoinGame {

    private String id;
    private String record_id;
    private String name;
    private String game_name;
    /**
     * Because of the fixed format, the month key is the first seven characters (yyyy-MM).
     */
    private String addtime;
    /**
     * is_result and is_jubao are ints that read 0 when absent.
     */
    private int is_result;
    private int is_jubao;
    private String bg_pic;

    public String getId() {
        return id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getName() {
        return name;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getIs_result() {
        return is_result;
    }

    public int getIs_jubao() {
        return is_jubao;
    }

    public String getBg_pic() {
        return bg_pic;
    }
}

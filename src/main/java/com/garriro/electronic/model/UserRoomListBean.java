package com.garriro.electronic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user in a room's member list or a visitor list.
 */
public class UserRoomListBean implements Serializable {

    private String accid;
    private String nick_name;
    private String avatar;
    private List<String> sign;

    public String getAccid() {
        return accid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<String> getSign() {
        return sign;
    }
}

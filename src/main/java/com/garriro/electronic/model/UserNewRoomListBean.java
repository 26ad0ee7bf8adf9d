package com.garriro.electronic.model;

import java.util.List;

/**
 * Visitors of the caller's profile.
 */
public class UserNewRoomListBean {

    private List<UserRoomListBean> list;

    public List<UserRoomListBean> getList() {
        return list;
    }
}

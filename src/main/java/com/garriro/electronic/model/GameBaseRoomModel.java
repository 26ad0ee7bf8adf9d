package com.garriro.electronic.model;

import java.util.List;

/**
 * One page of match rooms. count >= page_count holds while the page has rows.
 */
public class GameBaseRoomModel {

    private int count;
    private int page_count;
    private List<GameRoomModel> list;

    public int getCount() {
        return count;
    }

    public int getPage_count() {
        return page_count;
    }

    public List<GameRoomModel> getList() {
        return list;
    }
}

/*
 * Groups three PlayItem lists, peiwantuijian, list and hot_list, behind plain getters and setters.
 * Nothing here copies or filters them, and each stays null until set.
 */
package com.garriro.electronic.model;

import java.util.List;

public class PlayData {

    private List<PlayItem> peiwantuijian;
    private List<PlayItem> list;
    private List<PlayItem> hot_list;

    public List<PlayItem> getPeiwantuijian() {
        return peiwantuijian;
    }

    public void setPeiwantuijian(List<PlayItem> peiwantuijian) {
        this.peiwantuijian = peiwantuijian;
    }

    public List<PlayItem> getList() {
        return list;
    }

    public void setList(List<PlayItem> list) {
        this.list = list;
    }

    public List<PlayItem> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<PlayItem> hot_list) {
        this.hot_list = hot_list;
    }
}

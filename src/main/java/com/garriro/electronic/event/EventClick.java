/*
 * Immutable event holding the id given to its constructor; getId returns it unchanged.
 */
package com.garriro.electronic.event;

/**
 * 第二个页面点击刷新
 */
public class EventClick {
    private String id; // 第二个页面下面哪一栏

    public EventClick(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

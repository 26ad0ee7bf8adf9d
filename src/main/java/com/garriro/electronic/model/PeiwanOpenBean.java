package com.garriro.electronic.model;

/**
 * Chat room state: status 1 means the room has ended.
 */
public class PeiwanOpenBean {

    private int status;

    public int getStatus() {
        return status;
    }
}

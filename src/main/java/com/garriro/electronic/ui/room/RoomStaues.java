/*
 * Mutable holder that pairs a room id with an integer status value.
 */
package com.garriro.electronic.ui.room;

public class RoomStaues {

    private long roomId;
    /**
     * The status is stored as a raw int, with no range check in either the constructor or the
     * setter.
     */
    private int statues;

    public RoomStaues(long roomId,int statues){
        this.roomId = roomId;
        this.statues = statues;
    }
    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getStatues() {
        return statues;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }
}

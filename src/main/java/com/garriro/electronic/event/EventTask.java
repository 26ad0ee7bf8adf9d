/*
 * Immutable event carrying an int destination, fixed in the constructor and read through
 * getDestination.
 */
package com.garriro.electronic.event;

public class EventTask {
    private final int destination;

    public EventTask(int destination) {
        this.destination = destination;
    }

    public int getDestination() {
        return destination;
    }
}

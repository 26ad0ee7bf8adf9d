package com.garriro.electronic.event;

public class EventTask {
    /**
     * Final and set only in the constructor, so the count cannot change after the event is
     * created.
     */
    private final int issues;

    public EventTask(int issues) {
        this.issues = issues;
    }

    public int getIssues() {
        return issues;
    }
}

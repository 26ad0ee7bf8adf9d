/*
 * Task rows and TaskDivider section titles form a mixed list for the task center. Each reports a
 * fixed item type, 1 for a task and 3 for a divider, so a multi-item adapter can pick a layout per
 * row through getItemType. All values are set once in the constructors and never change.
 */
package com.garriro.electronic.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A task row of the task center (item type 1). status 1 means done. destination tells the screen
 * where the task leads.
 */
public class Task implements MultiItemEntity {

    private final int id;
    private final String content;
    private final String reward;
    private final int status;
    private final int destination;

    public Task(int id, String content, String reward, int status, int destination) {
        this.id = id;
        this.content = content;
        this.reward = reward;
        this.status = status;
        this.destination = destination;
    }

    /**
     * The value must match the type the list registers for task rows, or no matching layout is
     * found.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReward() {
        return reward;
    }

    /**
     * Any status other than 1, including 0 or 2, counts as not complete.
     */
    public boolean isComplete() {
        return status == 1;
    }

    public int getDestination() {
        return destination;
    }

    /**
     * A section title row (item type 3).
     */
    public static class TaskDivider implements MultiItemEntity {

        private final String name;

        public TaskDivider(String name) {
            this.name = name;
        }

        @Override
        public int getItemType() {
            return 3;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Two lists of the same TaskBean shape, read through getters only. Nothing here sets or
 * initializes a field, so either list is null until something fills it.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * The caller's daily activities and one-off newbie tasks; status 1 means done.
 */
public class TaskListBean {

    private List<TaskBean> activity;
    private List<TaskBean> task;

    public List<TaskBean> getActivity() {
        return activity;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    /**
     * One entry of either list; getStatus returns the raw int, so callers compare it with 1
     * themselves.
     */
    public static class TaskBean {

        private int id;
        private String name;
        private String remark;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}

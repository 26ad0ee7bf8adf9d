/*
 * The outer class has no members. Its nested RecordsBean pairs a time label with a list of
 * JoinGame records, both set and read by callers.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * Sign-up records grouped by month on screen.
 */
public class MouthListBeans {

    public static class RecordsBean {

        private String time;
        private List<JoinGame> beans;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<JoinGame> getBeans() {
            return beans;
        }

        /**
         * setBeans stores the given list itself, not a copy.
         */
        public void setBeans(List<JoinGame> beans) {
            this.beans = beans;
        }
    }
}

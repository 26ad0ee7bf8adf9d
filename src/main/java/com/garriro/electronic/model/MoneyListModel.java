/*
 * Wraps a list of ledger rows. Each ListBean gives the receiving user id, time, change amount and
 * note as strings through getters.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * A user's gift ledger.
 */
public class MoneyListModel {

    /**
     * Null until filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String to_user_id;
        private String create_time;
        /**
         * A string amount; parse it before summing rows.
         */
        private String change_money;
        private String intro;

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getChange_money() {
            return change_money;
        }

        public String getIntro() {
            return intro;
        }
    }
}

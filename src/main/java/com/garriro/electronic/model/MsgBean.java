/*
 * Wraps a page of messages, each ListBean giving id, title, content and time as strings through
 * getters. No row carries a type field, so the message type is not stored in this object.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * One page of the caller's messages of a type (1 系统通知, 2 订单消息).
 */
public class MsgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String content;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

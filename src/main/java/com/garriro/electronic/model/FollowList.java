/*
 * Wraps a list of followed users. Each ListBean row carries fields read through getters plus two
 * mutable flags the screen sets, is_like1 and select.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * Users the caller follows. is_like 1 means the user follows back; is_like1 and select are
 * screen state only.
 */
public class FollowList {

    /**
     * Null until filled; getList returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int user_id;
        private String nick_name;
        private String avatar;
        private String accid;
        private List<String> sign;
        private int is_like;
        /**
         * Changed only through setIs_like1 and starts at 0, so a fresh row reads as unset until
         * the screen sets it.
         */
        private int is_like1;
        /**
         * Starts false; a row is selected only after setSelect(true).
         */
        private boolean select;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAccid() {
            return accid;
        }

        public List<String> getSign() {
            return sign;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_like1() {
            return is_like1;
        }

        public void setIs_like1(int is_like1) {
            this.is_like1 = is_like1;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

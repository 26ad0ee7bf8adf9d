/*
 * Holds the data object of the reply. is_close, is_like and is_baoming are kept as raw ints, and
 * the getters return them unconverted.
 */
package com.garriro.electronic.ui.conversation;

/**
 * api_users/users/get_user_attention 的返回 {code, msg, data}
 */
public class LookRoomBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_close;
        private int is_like;
        private int is_baoming;

        public int getIs_close() {
            return is_close;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_baoming() {
            return is_baoming;
        }
    }
}

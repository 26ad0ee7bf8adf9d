/*
 * Holds a recommendation payload as five public lists, each bound by @SerializedName to its JSON
 * key, with nested record classes for their entries. Only ChatRoom adds logic: its getName and
 * getDescription replace a null or empty value with fixed placeholder text.
 */
package com.garriro.electronic.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayRecommend {

    @SerializedName("tuijiandashen")
    public
    List<TopGod> topGodList;

    @SerializedName("item")
    public
    List<GameItem> gameItems;

    @SerializedName("meilibang")
    public
    List<CharmRank> charmRanks;

    @SerializedName("peiwantuijian")
    public
    List<Recommend> recommends;

    @SerializedName("chatroom")
    public
    List<ChatRoom> chatRooms;

    /**
     * Has the same seven fields as TopGod below, so both can be filled from one JSON entry shape.
     */
    public static class Recommend {

        public String name;
        public String id;
        public String cover_img;
        public String user_id;
        public String item_id;
        public String price;
        public String small_pic;
    }

    public static class CharmRank {
        public String avatar;
        public String user_id;
        public String money;
    }

    public static class ChatRoom {

        public String id;
        public String user_id;
        public String chatroom_id;
        public String name;
        public String accid;
        public String img;
        public List<String> remark;
        public String avatar;
        public String sum;
        public String bj_pic;
        public String cover_pic;
        public String description;
        public int is_baoming;
        /**
         * Private with a getter and setter, while the other ChatRoom fields are public and read
         * directly.
         */
        private String small_pic;
        public int is_like;

        public String getSmall_pic() {
            return small_pic;
        }

        public void setSmall_pic(String small_pic) {
            this.small_pic = small_pic;
        }

        /**
         * TextUtils.isEmpty is true both for null and for an empty string, so either gives the
         * placeholder. Reading the public name field directly skips this fallback, and
         * getDescription works the same way for description.
         */
        public String getName() {
            if (TextUtils.isEmpty(name)) {
                return "未设置房间名称";
            }
            return name;
        }

        public String getDescription() {
            if (TextUtils.isEmpty(description)) {
                return "未设置描述信息";
            }
            return description;
        }
    }

    public static class GameItem {
        public String id;
        public String name;
        public String count;
        public String recommend_pic;
    }

    public static class TopGod {
        public String name;
        public String id;
        public String cover_img;
        public String user_id;
        public String item_id;
        public String price;
        public String small_pic;
    }

}

/*
 * Holds one detail view: a User, a PlayItem and four DataPage pages of PlayComment. Besides plain
 * accessors for each page, four helper methods return a fresh ArrayList of a page's entries. They
 * map comment_list to all, comment_list1 to low, comment_list2 to mid and comment_list3 to high.
 */
package com.garriro.electronic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayOrderDetail {

    private User user;
    private PlayItem item;
    private DataPage<PlayComment> comment_list;
    private DataPage<PlayComment> comment_list1;
    private DataPage<PlayComment> comment_list2;
    private DataPage<PlayComment> comment_list3;

    /**
     * Copies the page's list into a new ArrayList, so adding or removing through the result leaves
     * the page's own list unchanged, while the PlayComment objects themselves are shared. Returns
     * null when the page is null. If the page exists but getList returns null, the ArrayList
     * constructor throws NullPointerException. The three methods below follow the same rule for
     * their own page.
     */
    public ArrayList<PlayComment> getAllComment(){
        return comment_list == null?null:new ArrayList<>(comment_list.getList());
    }

    public ArrayList<PlayComment> getLowComment(){
        return comment_list1 == null?null:new ArrayList<>(comment_list1.getList());
    }

    public ArrayList<PlayComment> getMidComment(){
        return comment_list2 == null?null:new ArrayList<>(comment_list2.getList());
    }

    public ArrayList<PlayComment> getHighComment(){
        return comment_list3 == null?null:new ArrayList<>(comment_list3.getList());
    }

    public PlayItem getItem() {
        return item;
    }

    public void setItem(PlayItem item) {
        this.item = item;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public DataPage<PlayComment> getComment_list1() {
        return comment_list1;
    }

    public void setComment_list1(DataPage<PlayComment> comment_list1) {
        this.comment_list1 = comment_list1;
    }

    public DataPage<PlayComment> getComment_list2() {
        return comment_list2;
    }

    public void setComment_list2(DataPage<PlayComment> comment_list2) {
        this.comment_list2 = comment_list2;
    }

    public DataPage<PlayComment> getComment_list3() {
        return comment_list3;
    }

    public void setComment_list3(DataPage<PlayComment> comment_list3) {
        this.comment_list3 = comment_list3;
    }

    public DataPage<PlayComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(DataPage<PlayComment> comment_list) {
        this.comment_list = comment_list;
    }


    /**
     * Implements Serializable, unlike the enclosing PlayOrderDetail, so a User can be serialized
     * on its own. Serializing it also needs the runtime class of its sign list to be serializable.
     */
    public static class User implements Serializable {

        private String user_id;
        private String nick_name;
        private String avatar;
        private int is_like;
        private int is_online;
        private String accid;
        private List<String> sign;

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<String> getSign() {
            return sign;
        }

        public void setSign(List<String> sign) {
            this.sign = sign;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }


    }
}

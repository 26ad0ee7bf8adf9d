/*
 * Holds one user's profile as private fields with getter and setter pairs, plus three derived
 * accessors. isMale and isVip turn the raw gender and is_vip values into booleans, and getPic
 * prunes blank entries from the stored photo list before returning it. Amounts and ranks are kept
 * as strings, so any arithmetic or ordering must parse them first. GameAccountBean holds each game
 * account entry and, like the outer class, implements Serializable.
 */
package com.garriro.electronic.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class UserInfo implements Serializable {

    private String id;
    private String mobile;
    private String nick_name;
    private String avatar;
    /**
     * Stored as a raw string; isMale is the only place in this class that interprets it.
     */
    private String gender;
    private String pay_password;
    private String young_password;
    private String birth_day;
    /**
     * This field and the other money-like fields are plain strings, with no parsing or format
     * check here.
     */
    private String money;
    private String withdraw_money_pay;
    private String withdraw_money_game;
    private String withdraw_money_gift;
    private String parant_name;
    private String realname;
    private String id_card;
    /**
     * A raw int flag: isVip treats any nonzero value as true, while getIs_vip returns it
     * unchanged.
     */
    private int is_vip;
    private int is_like;
    private int is_upload_result;
    private List<String> sign;
    /**
     * May hold null or empty entries until getPic removes them.
     */
    private List<String> pic;
    /**
     * GameAccountBean must stay Serializable, since Java serialization of a UserInfo needs every
     * object in this list to be serializable.
     */
    private List<GameAccountBean> game_account;
    private String accid;
    private String userSig;
    private String share_url;
    private String qrcode_url;
    private String end_time;
    private String send_gift_money;
    private String income_gift_money;
    private String send_gift_money_rank;
    private String income_gift_money_rank;
    private String share_integral;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSend_gift_money_rank() {
        return send_gift_money_rank;
    }

    public void setSend_gift_money_rank(String send_gift_money_rank) {
        this.send_gift_money_rank = send_gift_money_rank;
    }

    public String getIncome_gift_money_rank() {
        return income_gift_money_rank;
    }

    public void setIncome_gift_money_rank(String income_gift_money_rank) {
        this.income_gift_money_rank = income_gift_money_rank;
    }

    public String getSend_gift_money() {
        return send_gift_money;
    }

    public void setSend_gift_money(String send_gift_money) {
        this.send_gift_money = send_gift_money;
    }

    public String getIncome_gift_money() {
        return income_gift_money;
    }

    public void setIncome_gift_money(String income_gift_money) {
        this.income_gift_money = income_gift_money;
    }

    public String getShare_integral() {
        return share_integral;
    }

    public void setShare_integral(String share_integral) {
        this.share_integral = share_integral;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public int getIs_upload_result() {
        return is_upload_result;
    }

    public void setIs_upload_result(int is_upload_result) {
        this.is_upload_result = is_upload_result;
    }

    public boolean isMale() {
        // TextUtils.equals compares with null handled. A gender of "1" gives true, while "0", "2",
        // "01" or a null gender give false.
        return TextUtils.equals(gender,"1");
    }

    public boolean isVip() {
        // Any nonzero value counts: an is_vip of 1, 2 or -1 gives true, and only 0 gives false.
        return is_vip != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getYoung_password() {
        return young_password;
    }

    public void setYoung_password(String young_password) {
        this.young_password = young_password;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public List<String> getSign() {
        return sign;
    }

    public void setSign(List<String> sign) {
        this.sign = sign;
    }

    /**
     * Removes null and empty strings from the stored list in place, then returns that same list,
     * not a copy. For example, ["a", "", null, "b"] becomes ["a", "b"], the field keeps that
     * shorter list afterwards, and a second call finds nothing more to remove. A null pic is
     * returned as null. Entries are dropped through the iterator so the loop stays valid while
     * removing. The list must support removal, or iterator.remove throws
     * UnsupportedOperationException.
     */
    public List<String> getPic() {
        if (pic != null) {
            Iterator<String> iterator = pic.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.isEmpty(iterator.next())) {
                    iterator.remove();
                }

            }
        }
        return pic;
    }

    public void setPic(List<String> pic) {
        // Stores the given list itself, so a later getPic call prunes blank entries from the same
        // list the caller still holds.
        this.pic = pic;
    }

    public List<GameAccountBean> getGame_account() {
        return game_account;
    }

    public void setGame_account(List<GameAccountBean> game_account) {
        this.game_account = game_account;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdraw_money_pay() {
        return withdraw_money_pay;
    }

    public void setWithdraw_money_pay(String withdraw_money_pay) {
        this.withdraw_money_pay = withdraw_money_pay;
    }

    public String getWithdraw_money_game() {
        return withdraw_money_game;
    }

    public void setWithdraw_money_game(String withdraw_money_game) {
        this.withdraw_money_game = withdraw_money_game;
    }

    public String getWithdraw_money_gift() {
        return withdraw_money_gift;
    }

    public void setWithdraw_money_gift(String withdraw_money_gift) {
        this.withdraw_money_gift = withdraw_money_gift;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getParant_name() {
        return parant_name;
    }

    public void setParant_name(String parant_name) {
        this.parant_name = parant_name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    /**
     * Returns the raw value, unlike isVip, which reduces it to a boolean.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Holds one game account entry in private fields; toString prints all six fields in a fixed
     * order.
     */
    public static class GameAccountBean implements Serializable {

        private String id;
        private String account;// 游戏账号
        private String name; // 游戏名称
        private String pc_account;
        private String area_id; // 区玩ID
        private String pc_area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPc_account() {
            return pc_account;
        }

        public void setPc_account(String pc_account) {
            this.pc_account = pc_account;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getPc_area() {
            return pc_area;
        }

        public void setPc_area(String pc_area) {
            this.pc_area = pc_area;
        }

        @Override
        public String toString() {
            return "GameAccountBean{" +
                    "id='" + id + '\'' +
                    ", account='" + account + '\'' +
                    ", name='" + name + '\'' +
                    ", pc_account='" + pc_account + '\'' +
                    ", area_id='" + area_id + '\'' +
                    ", pc_area='" + pc_area + '\'' +
                    '}';
        }
    }

}

package com.garriro.electronic.model;

/**
 * A row of the top-ten gift senders or receivers.
 */
public class GiftRankingModel {

    private String nickname;
    private String avatar;
    private String money;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }
}

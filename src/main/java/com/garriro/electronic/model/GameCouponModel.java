package com.garriro.electronic.model;

/**
 * A match ticket type, or one of the caller's tickets (status_remark "未使用" / "已使用").
 */
public class GameCouponModel {

    private String id;
    private String name;
    private String price;
    private String pic_url;
    private String status_remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStatus_remark() {
        return status_remark;
    }
}

/*
 * Holds one income record (item name, cover image, order number, amount and time) as strings read
 * through getters.
 */
package com.garriro.electronic.model;

/**
 * A companion's income record from a play order.
 */
public class Fund {

    private String name;
    private String cover_img;
    private String order_no;
    /**
     * The amount stays a string, so any arithmetic needs parsing first.
     */
    private String price;
    private String create_time;

    public String getName() {
        return name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_time() {
        return create_time;
    }
}

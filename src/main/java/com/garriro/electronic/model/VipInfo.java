/*
 * One VIP package as display strings; price and origin_price stay strings, so comparing them needs
 * parsing first.
 */
package com.garriro.electronic.model;

/**
 * A VIP package.
 */
public class VipInfo {

    private String name;
    private String price;
    private String origin_price;
    private String detail;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public String getDetail() {
        return detail;
    }
}

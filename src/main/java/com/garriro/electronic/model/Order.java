/*
 * Holds an order's item name, cover picture and date as strings read through getters; the date is
 * not parsed here.
 */
package com.garriro.electronic.model;

/**
 * A points-mall exchange order.
 */
public class Order {

    private String name;
    private String cover_pic;
    private String date;

    public String getName() {
        return name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getDate() {
        return date;
    }
}

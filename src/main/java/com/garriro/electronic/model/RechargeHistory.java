/*
 * Holds a recharge record's id, amount, note and time as strings read through getters. The amount
 * must be parsed before arithmetic.
 */
package com.garriro.electronic.model;

/**
 * A recharge record.
 */
public class RechargeHistory {

    private String id;
    private String money;
    private String note;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    public String getCreate_time() {
        return create_time;
    }
}

/*
 * Holds a ledger line's title, points amount and time as strings read through getters.
 */
package com.garriro.electronic.model;

/**
 * A points ledger entry.
 */
public class IntegralDetail {

    private String title;
    private String integral;
    private String register_time;

    public String getTitle() {
        return title;
    }

    public String getIntegral() {
        return integral;
    }

    public String getRegister_time() {
        return register_time;
    }
}

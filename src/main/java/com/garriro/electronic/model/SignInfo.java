package com.garriro.electronic.model;

/**
 * One day of the 7-day check-in. status: 0 not signed, 1 signed, 2 can be signed today.
 */
public class SignInfo {

    private String integral;
    private int status;

    public String getIntegral() {
        return integral;
    }

    public boolean isSigned() {
        return status == 1;
    }

    public boolean isSignEnable() {
        return status == 2;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

package com.garriro.electronic.model;

/**
 * A prize tier of a match room; select marks the caller's tier on screen.
 */
public class JoinGameFinish {

    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

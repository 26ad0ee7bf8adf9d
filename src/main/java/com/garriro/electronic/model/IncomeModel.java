package com.garriro.electronic.model;

/**
 * An income or withdrawal record. Some records carry create_time, change_money and intro, others
 * addtime, price and title; money is the balance afterwards.
 */
public class IncomeModel {

    private String create_time;
    private String addtime;
    private String change_money;
    private String price;
    private String intro;
    private String title;
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getChange_money() {
        return change_money;
    }

    public String getPrice() {
        return price;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }
}

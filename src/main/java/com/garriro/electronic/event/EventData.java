/*
 * Mutable bean holding a key/value string pair and three integer counts, each with a plain getter
 * and setter. Until a setter is called, the counts stay 0 and the strings stay null.
 */
package com.garriro.electronic.event;

public class EventData {

    private String key;
    private String value;
    private int total_count;
    private int sys_count;
    private int order_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getSys_count() {
        return sys_count;
    }

    public void setSys_count(int sys_count) {
        this.sys_count = sys_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset key prints as
        // key='null', which cannot be told apart from a real "null" string.
        return "EventData{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", total_count=" + total_count +
                ", sys_count=" + sys_count +
                ", order_count=" + order_count +
                '}';
    }
}

/*
 * Holds one mall item read through getters. It is Serializable and all its fields are strings, so
 * the object can be written whole with Java serialization.
 */
package com.garriro.electronic.model;

import java.io.Serializable;

/**
 * A points-mall item. detail is HTML.
 */
public class Goods implements Serializable {

    private String id;
    private String name;
    private String cover_pic;
    /**
     * The points cost is a string; parse it before comparing it to a balance.
     */
    private String integral;
    private String sale;
    private String detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSale() {
        return sale;
    }

    public String getDetail() {
        return detail;
    }
}

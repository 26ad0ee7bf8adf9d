/*
 * Groups gifts under a category name. Each nested Gift gives its id, name, price and cover picture
 * through getters.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * A gift category (tab name) and its gifts.
 */
public class GiftModel {

    private String name;
    /**
     * Null until filled; getList returns the stored list itself.
     */
    private List<Gift> list;

    public String getName() {
        return name;
    }

    public List<Gift> getList() {
        return list;
    }

    public static class Gift {

        private String id;
        private String name;
        /**
         * The price is a string; parse it before summing.
         */
        private String price;
        private String cover_pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getCover_pic() {
            return cover_pic;
        }
    }
}

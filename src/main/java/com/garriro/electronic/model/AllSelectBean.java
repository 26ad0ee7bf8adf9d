/*
 * Mirrors a reply of filter groups: a response list of groups, each with a type key, titles in two
 * languages and a list of options. Each option has an id, names in two languages and an enable
 * flag. Field names keep the snake_case keys of the reply, and the setters let code change groups
 * and options after parsing.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * Filter groups of the discover search, read from JSON. type is "type1".."type4".
 */
public class AllSelectBean {

    /**
     * Stays null unless it is filled from the reply; the getter returns the list itself, so
     * changes to that list affect this bean.
     */
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * One filter group; type tells the groups apart, and data holds the group's options in list
     * order.
     */
    public static class ResponseBean {

        private String type;
        private String title;
        private String title_en;
        private List<DataBean> data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One option inside a group, with names in two languages.
         */
        public static class DataBean {

            private String id;
            private String name;
            private String name_en;
            /**
             * A primitive, so it is false unless it is set.
             */
            private boolean is_enable;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public boolean isIs_enable() {
                return is_enable;
            }

            public void setIs_enable(boolean is_enable) {
                this.is_enable = is_enable;
            }
        }
    }
}

package com.garriro.electronic.model;

import java.util.List;

/**
 * Region tree: province, city, district. The picker shows the name.
 */
public class District {

    private String id;
    private String name;
    private List<District> children;

    public String getPickerViewText() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<District> getChildren() {
        return children;
    }
}

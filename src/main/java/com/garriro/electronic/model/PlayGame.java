/*
 * Holds a category's id, name and level list. The class is Serializable, so the list held must be
 * a serializable List implementation for writing to work.
 */
package com.garriro.electronic.model;

import java.io.Serializable;
import java.util.List;

/**
 * A companion game category with its rank levels.
 */
public class PlayGame implements Serializable {

    private String id;
    private String name;
    private List<String> level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getLevel() {
        return level;
    }
}

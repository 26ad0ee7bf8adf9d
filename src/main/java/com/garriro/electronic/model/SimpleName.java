package com.garriro.electronic.model;

/**
 * An id and a name, such as a hot topic.
 */
public class SimpleName {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

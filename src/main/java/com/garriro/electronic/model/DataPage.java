package com.garriro.electronic.model;

import java.util.List;

/**
 * One page of a paged list; pages are 1-based and an empty list ends the paging.
 */
public class DataPage<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}

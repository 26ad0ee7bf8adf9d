/*
 * Wraps one picture link, read through its single getter.
 */
package com.garriro.electronic.model;

/**
 * An activity picture.
 */
public class ImageModel {

    private String image;

    public String getImage() {
        return image;
    }
}

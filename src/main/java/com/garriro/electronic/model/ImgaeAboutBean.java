/*
 * Declares an empty class with no fields or methods.
 */
package com.garriro.electronic.model;

public class ImgaeAboutBean {
}

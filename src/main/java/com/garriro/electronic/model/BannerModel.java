package com.garriro.electronic.model;

/**
 * path_id "2" opens the voice room described by param; otherwise pic_url is opened as a web page
 * titled title.
 */
public class BannerModel {

    private String pic_url;
    private String title;
    private String path_id;
    private GameModel param;

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    public String getPath_id() {
        return path_id;
    }

    public GameModel getParam() {
        return param;
    }
}

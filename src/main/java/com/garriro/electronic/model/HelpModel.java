package com.garriro.electronic.model;

/**
 * A help question and its answer; show is whether the answer is unfolded on screen.
 */
public class HelpModel {

    private String title;
    private String content;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

/*
 * Holds one review's author, text, time, score and pictures, read through getters.
 */
package com.garriro.electronic.model;

import java.util.List;

/**
 * A review of a play order. score is "1" 差评, "2" 中评 or "3" 好评.
 */
public class PlayComment {

    private String nick_name;
    private String avatar;
    private String content;
    private String addtime;
    /**
     * A string code, so compare with equals("3") rather than numerically. Other values are not
     * mapped here.
     */
    private String score;
    /**
     * Null when absent.
     */
    private List<String> pic_list;

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getScore() {
        return score;
    }

    public List<String> getPic_list() {
        return pic_list;
    }
}

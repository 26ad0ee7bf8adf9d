/*
 * Gathers fixed string keys in one class; each value is a plain compile-time literal, so every
 * caller shares the exact same text.
 */
package com.garriro.electronic.ui.conversation;

public class Constants {

    public static final String LOGOUT = "logout";
    /**
     * userInfo
     */
    public static final String USERINFO = "userInfo";
    /**
     * chat_room
     */
    public static final String ROOM = "room";
    /**
     * account
     */
    public static final String ACCOUNT = "account";
    /**
     * password
     */
    public static final String PWD = "password";
    /**
     * pic_url
     */
    public static final String ICON_URL = "icon_url";
    /**
     * The value uses an underscore, unlike USERINFO and CHAT_INFO, whose values are camel case.
     */
    public static final String AUTO_LOGIN = "auto_login";
    /**
     * chat_infomation
     */
    public static final String CHAT_INFO = "chatInfo";
}

package com.garriro.electronic.model;

/**
 * Session handed out by register and the login calls. An empty token from is_bind means the
 * third-party account is not bound yet. accid and userSig are the IM credentials.
 */
public class LoginResult {

    private String token;
    private String user_id;
    private String accid;
    private String userSig;
    private String nick_name;
    private String avatar;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAccid() {
        return accid;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }
}

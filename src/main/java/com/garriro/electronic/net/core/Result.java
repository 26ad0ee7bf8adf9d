/*
 * Generic envelope every response is parsed into. isSuccess compares code as a string with
 * CODE_SUCCESS, so a missing code counts as failure instead of throwing. The setters let the same
 * shape carry error results built outside a response.
 */
package com.garriro.electronic.net.core;

/**
 * Server envelope {code, msg, data}. code "1" means success; any other code carries msg.
 */
public class Result<T> {

    public static final String CODE_SUCCESS = "1";

    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

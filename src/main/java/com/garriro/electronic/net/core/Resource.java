/*
 * Wraps a request's state (loading, success or error) with its data and, for errors, a code and
 * message for the UI; the private constructors leave the static factories as the only way to build
 * one.
 */
package com.garriro.electronic.net.core;

import android.text.TextUtils;

public class Resource<T> {

    public
    @Status
    int status;

    public T data;

    public String message, code;


    private Resource(@Status int status, T data, String code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        // An error with a code but no message takes its text from ErrorInfo, so error("-10002",
        // null) gets the timeout string; a non-empty message is kept as given.
        if (!TextUtils.isEmpty(code) && TextUtils.isEmpty(message))
            this.message = ErrorInfo.getMessage(code);
        else
            this.message = message;
    }

    /**
     * data is left null for errors.
     */
    private Resource(@Status int status, String code, String message) {
        this.status = status;
        this.code = code;
        if (!TextUtils.isEmpty(code) && TextUtils.isEmpty(message))
            this.message = ErrorInfo.getMessage(code);
        else
            this.message = message;
    }

    private Resource(@Status int status) {
        this.status = status;
        this.code = "";
        this.message = "";
    }

    public static <T> Resource<T> success(T data) {
        // Empty code and message skip the ErrorInfo lookup, leaving both empty.
        return new Resource<>(Status.SUCCESS, data, "", "");
    }

    public static <T> Resource<T> error(String code, String msg) {
        return new Resource<>(Status.ERROR, code, msg);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING);
    }

    public boolean isLoading() {
        return status == com.garriro.electronic.net.core.Status.LOADING;
    }

    public boolean isSuccess() {
        return status == com.garriro.electronic.net.core.Status.SUCCESS;
    }

    public boolean isError() {
        return status == com.garriro.electronic.net.core.Status.ERROR;
    }

}

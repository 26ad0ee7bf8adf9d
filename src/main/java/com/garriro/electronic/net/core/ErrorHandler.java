/*
 * Turns any throwable from a network call into a Result whose code classifies the failure and
 * whose message is the throwable's string form.
 */
package com.garriro.electronic.net.core;

import com.google.gson.JsonParseException;
import com.garriro.common.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {
    public static Result handleException(Throwable e) {
        LogUtils.e("ErrorHandler", e.toString());
        Result result = new Result();
        // The first matching instanceof branch decides the code; HttpException covers HTTP error
        // responses reported by Retrofit.
        if ((e instanceof HttpException)) {
            result.setCode(ErrorInfo.CODE_ERROR_HTTP);
        } else if (e instanceof SocketTimeoutException) {
            result.setCode(ErrorInfo.CODE_ERROR_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            result.setCode(ErrorInfo.CODE_ERROR_PARSE);
        } else if (e instanceof ConnectException) {
            result.setCode(ErrorInfo.CODE_ERROR_CONNECT);
        } else if (e instanceof SSLHandshakeException) {
            result.setCode(ErrorInfo.CODE_ERROR_SSL);
        } else {
            // Any other throwable, such as a NullPointerException, falls through to the literal
            // code -6.
            result.setCode("-6");
        }
        // The message is always e.toString(), the class name plus detail message, not a localized
        // text.
        result.setMsg(e.toString());
        return result;
    }
}

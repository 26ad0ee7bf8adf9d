/*
 * Holds the string codes for client-side network failures and resolves each one to a localized
 * message from the Application's resources; init must run before any lookup.
 */
package com.garriro.electronic.net.core;

import android.app.Application;

import androidx.annotation.NonNull;

import com.garriro.electronic.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo {
    public static final String CODE_ERROR_HTTP = "-10001";
    public static final String CODE_ERROR_TIMEOUT = "-10002";
    public static final String CODE_ERROR_PARSE = "-10003";
    public static final String CODE_ERROR_CONNECT = "-10004";
    public static final String CODE_ERROR_SSL = "-10005";
    public static final String CODE_ERROR_UNKNOWN = "-10006";
    
    /**
     * Maps each code to a string resource id; this map is the only source getMessage consults.
     */
    private static final Map<String, Integer> ERROR_MAP = new HashMap<String, Integer>() {{
        put(CODE_ERROR_HTTP, R.string.net_error_http);
        put(CODE_ERROR_TIMEOUT, R.string.net_error_timeout);
        put(CODE_ERROR_PARSE, R.string.net_error_parse);
        put(CODE_ERROR_CONNECT, R.string.net_error_connect);
        put(CODE_ERROR_SSL, R.string.net_error_ssl);
        put(CODE_ERROR_UNKNOWN, R.string.net_error_unknown);
    }};
    
    private static Application mContext;
    
    public static void init(Application context) {
        mContext = context;
    }
    
    @NonNull
    public static String getMessage(String code) {
        // code must be a key of ERROR_MAP: for any other code get returns null, and unboxing that
        // to the resource id throws NullPointerException.
        return mContext.getString(ERROR_MAP.get(code));
    }
}

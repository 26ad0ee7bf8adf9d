/*
 * Logs errors under a given tag or a fixed default one; String.valueOf turns a null message into
 * the text "null".
 */
package com.garriro.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

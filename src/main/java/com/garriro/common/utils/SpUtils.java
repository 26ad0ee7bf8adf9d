/*
 * Reads and writes typed values in a single private preferences file. Each getInstance call builds
 * a new wrapper over that same file, so all instances share their data. Every write goes through
 * apply, which updates the in-memory values at once and writes to disk asynchronously.
 */
package com.garriro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences in one file. getString without a default gives "" for a missing key.
 */
public class SpUtils {

    private static final String SP_NAME = "sp_utils";
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        // No instance is cached; each call wraps the same named file afresh.
        return new SpUtils(context);
    }

    public void put(String key, String value) {
        // Each put opens its own editor, so writing several keys makes several separate apply
        // calls.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void clear() {
        // Removes every key in the file, not only the keys written through this class.
        sp.edit().clear().apply();
    }
}

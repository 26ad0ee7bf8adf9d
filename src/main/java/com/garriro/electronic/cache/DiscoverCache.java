/*
 * Keeps search history as a JSON string list in the discover_cache preferences, newest first and
 * capped at Constant.MAX_CACHE entries; clearAllKey deletes the whole list.
 */
package com.garriro.electronic.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.common.utils.GSONUtils;
import com.garriro.electronic.global.Constant;

import java.util.List;

/**
 * 发现界面缓存
 */
public class DiscoverCache {

    private static final String SP_NAME = "discover_cache";
    private static final String SP_HISTORY = "search_history";
    private final SharedPreferences sp;


    public DiscoverCache(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveKey(String key) {
        String json = sp.getString(SP_HISTORY, "[]");
        List<String> list = GSONUtils.json2List(json, String.class);
        // Removing an existing copy first moves a repeated key to the front instead of storing it
        // twice.
        if (list != null && list.contains(key)) {
            list.remove(key);
        }
        list.add(0, key);
        // A single add can exceed the cap by at most one, so dropping the last, oldest entry
        // restores it.
        if (list.size() > Constant.MAX_CACHE) {
            list.remove(list.size() - 1);
        }
        sp.edit().putString(SP_HISTORY, GSONUtils.bean2Json(list)).apply();
    }

    public void clearAllKey() {
        sp.edit().remove(SP_HISTORY).apply();
    }
}

/*
 * Stores the app configuration and a district list as JSON strings in the private common_cache
 * preferences file, each under its own key. Save methods serialize with GSONUtils and write
 * through apply. Read methods parse whatever is stored, falling back to an empty object or an
 * empty array when nothing was saved.
 */
package com.garriro.electronic.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.common.utils.GSONUtils;
import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.District;

import java.util.List;

/**
 * 公共缓存
 */
public class CommonCache {

    private static final String SP_NAME = "common_cache";
    private static final String SP_CONFIG = "config";
    private static final String SP_DISTRICT = "district";
    private final SharedPreferences sp;

    public CommonCache(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存App配置
     */
    public void saveAppConfig(AppConfig config) {
        String configJson = GSONUtils.bean2Json(config);
        sp.edit().putString(SP_CONFIG, configJson).apply();
    }

    /**
     * 获取App本地配置
     */
    public AppConfig getLocalAppConfig() {
        return GSONUtils.json2Bean(sp.getString(SP_CONFIG, "{}"), AppConfig.class);
    }

    /**
     * Accepts any object; getLocalDistrict reads the stored JSON back as a list of District.
     */
    public void saveDistrict(Object data) {
        String configJson = GSONUtils.bean2Json(data);
        sp.edit().putString(SP_DISTRICT, configJson).apply();
    }
    public List<District> getLocalDistrict(){
        return GSONUtils.json2List(sp.getString(SP_DISTRICT, "[]"), District.class);
    }
}

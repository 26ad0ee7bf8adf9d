/*
 * Wraps the general app endpoints of ApiService as LiveData streams. Each network method creates
 * an anonymous NetworkOnlyResource, builds its request inside createCall and returns asLiveData()
 * for the caller to observe. Request bodies are HashMaps of named fields that
 * RetrofitUtil.createJsonRequest turns into a request. getDistrict and getAppConfig also override
 * saveCallResult to write their payload into CommonCache. getLocalDistrict and getLocalAppConfig
 * read that same cache without any network call. getActivities overrides transformRequestType to
 * unwrap a paged response into a plain list.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.cache.CommonCache;
import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.District;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.model.HelpModel;
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能实现任务
 */
public class ApiTask {

    /**
     * Created once in the constructor from the client that RetrofitClientManager.getInstance
     * returns. Every network method below routes its request through it.
     */
    private final ApiService mApiService;
    /**
     * Written by the saveCallResult overrides in getDistrict and getAppConfig, and read by the two
     * getLocal methods.
     */
    private final CommonCache mCommonCache;

    public ApiTask(Application app) {
        // Both dependencies are set up here once. The anonymous resources below read these final
        // fields directly instead of taking them as arguments.
        mApiService = RetrofitClientManager.getInstance(app).getClient().createService(ApiService.class);
        mCommonCache = new CommonCache(app);
    }

    /**
     * 获取缓存的地区信息
     *
     * @return 地区信息
     */
    public List<District> getLocalDistrict() {
        // Reads the cache only and makes no request, so the result is whatever CommonCache holds,
        // for example a list stored earlier by getDistrict.
        return mCommonCache.getLocalDistrict();
    }

    /**
     * 获取缓存的App配置
     *
     * @return App配置
     */
    public AppConfig getLocalAppConfig() {
        return mCommonCache.getLocalAppConfig();
    }

    /**
     * The banner type is the only field in the body; for type 1 the map has the single entry
     * type=1.
     */
    public LiveData<Resource<List<BannerModel>>> getBanner(int type) {
        return new NetworkOnlyResource<List<BannerModel>, Result<List<BannerModel>>>() {
            @Override
            protected LiveData<Result<List<BannerModel>>> createCall() {
                // The map is built inside createCall, so the captured arguments are only read when
                // the resource asks for the call.
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                return mApiService.getBanner(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Sends feedback with fields keyed differently from the parameter names.
     */
    public LiveData<Resource<Void>> feedback(int type, String to_user_id, String object_id, String content, String urls) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // All five entries are put even when a value is null or empty. The urls string
                // goes under the key img, and the two ids are sent as the strings passed in.
                params.put("type", type);
                params.put("content", content);
                params.put("img", urls);
                params.put("to_user_id", to_user_id);
                params.put("object_id", object_id);
                return mApiService.feedBack(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取地区信息
     *
     * @return 地区
     */
    public LiveData<Resource<List<District>>> getDistrict() {
        return new NetworkOnlyResource<List<District>, Result<List<District>>>() {
            @Override
            protected LiveData<Result<List<District>>> createCall() {
                return mApiService.getDistrict();
            }

            // Stores the fetched district list in CommonCache, the store that getLocalDistrict
            // reads back.
            @Override
            protected void saveCallResult(List<District> districts) {
                mCommonCache.saveDistrict(districts);
            }
        }.asLiveData();
    }

    /**
     * 获取礼物列表
     *
     * @return 礼物列表
     */
    public LiveData<Resource<List<GiftModel>>> getGiftList() {
        return new NetworkOnlyResource<List<GiftModel>, Result<List<GiftModel>>>() {
            @Override
            protected LiveData<Result<List<GiftModel>>> createCall() {
                return mApiService.getGiftList();
            }
        }.asLiveData();
    }

    /**
     * 发送礼物
     *
     * @param giftId 礼物ID
     * @param userId 用户ID
     * @return 发送结果
     */
    public LiveData<Resource<Void>> sendGift(String giftId, String userId) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // giftId is sent under the key id and userId under user_id.
                params.put("id", giftId);
                params.put("user_id", userId);
                return mApiService.sendGift(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取App配置并缓存
     *
     * @return App配置
     */
    public LiveData<Resource<AppConfig>> getAppConfig() {
        return new NetworkOnlyResource<AppConfig, Result<AppConfig>>() {
            @Override
            protected LiveData<Result<AppConfig>> createCall() {
                return mApiService.getAppConfig();
            }

            // Saves the fetched config to CommonCache so that getLocalAppConfig can return it
            // later without a request.
            @Override
            protected void saveCallResult(AppConfig appConfig) {
                mCommonCache.saveAppConfig(appConfig);
            }
        }.asLiveData();
    }

    /**
     * 获取帮助列表
     *
     * @param keyword 关键字
     * @return 帮助列表
     */
    public LiveData<Resource<List<HelpModel>>> getHelpList(String keyword) {
        return new NetworkOnlyResource<List<HelpModel>, Result<List<HelpModel>>>() {
            @Override
            protected LiveData<Result<List<HelpModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // The keyword is put even when null, so the map always has a keyword entry.
                params.put("keyword", keyword);
                return mApiService.getHelpList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Fetches one page of activities. page and flag are passed as given, and only the list inside
     * the page reaches the observer; anything else DataPage carries is not passed on.
     */
    public LiveData<Resource<List<ImageModel>>> getActivities(int page, int flag) {
        return new NetworkOnlyResource<List<ImageModel>, Result<DataPage<ImageModel>>>() {
            @Override
            protected LiveData<Result<DataPage<ImageModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("flag", flag);
                return mApiService.getActivities(RetrofitUtil.createJsonRequest(params));
            }


            @Override
            protected List<ImageModel> transformRequestType(Result<DataPage<ImageModel>> requestType) {
                // Unwraps Result, then DataPage, down to its list. This relies on getData()
                // returning a non-null page.
                return requestType.getData().getList();
            }
        }.asLiveData();
    }

}

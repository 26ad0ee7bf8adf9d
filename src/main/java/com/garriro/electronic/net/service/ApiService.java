/*
 * Declares the Retrofit endpoints for app-wide data such as configuration, tasks, activities,
 * districts, banners, gifts, help and file upload. Each method issues a POST relative to the
 * Retrofit base URL and returns LiveData of a Result, which Retrofit can only build when a
 * LiveData call adapter is registered on the instance. Methods that take a RequestBody send it
 * unchanged, so callers choose its encoding; the rest send an empty POST body.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.District;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.model.HelpModel;
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.model.TaskListBean;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Void results carry no payload, so callers of feedBack and sendGift can only check the Result
 * itself; uploadFile is multipart, and its Part supplies its own field name and file name.
 */
public interface ApiService {
    /**
     * 获取APP相关配置数据
     */
    @POST("api_systems/helper/sys")
    LiveData<Result<AppConfig>> getAppConfig();

    /**
     * APP意见反馈
     */
    @POST("api_users/users/feed_back")
    LiveData<Result<Void>> feedBack(@Body RequestBody Body);

    /**
     * 获取任务列表
     */
    @POST("api_users/users/task_list")
    LiveData<Result<TaskListBean>> getTaskList();

    /**
     * 获取活动列表
     */
    @POST("api_users/users/acvivity")
    LiveData<Result<DataPage<ImageModel>>> getActivities(
        @Body RequestBody body);

    /**
     * 获取区域信息
     */
    @POST("api_systems/cshop/district")
    LiveData<Result<List<District>>> getDistrict();

    /**
     * 获取积分商城的轮播图
     */
    @POST("api_systems/cshop/banner")
    LiveData<Result<List<BannerModel>>> getBanner(@Body RequestBody body
    );

    /**
     * 获取礼物列表
     */
    @POST("api_game/game/gift_list")
    LiveData<Result<List<GiftModel>>> getGiftList();

    /**
     * 赠送礼物
     */
    @POST("api_game/game/send_gift")
    LiveData<Result<Void>> sendGift(@Body RequestBody body);

    /**
     * 帮助中心
     */
    @POST("api_systems/helper/lists")
    LiveData<Result<List<HelpModel>>> getHelpList(
            @Body RequestBody body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api_systems/helper/upload_file")
    LiveData<Result<RstUpload>> uploadFile(@Part MultipartBody.Part file);
}

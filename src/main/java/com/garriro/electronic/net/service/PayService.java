/*
 * Declares Retrofit POST endpoints that prepare Alipay and WeChat recharges and request a
 * withdrawal.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.WxPayModel;
import com.garriro.electronic.net.core.Result;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayService {
    /**
     * Alipay preparation returns a bare String, while WeChat preparation returns a structured
     * WxPayModel.
     */
    @POST("api_users/user_recharges/pre_alipay")
    LiveData<Result<String>> getAlipay(@Body RequestBody body
    );

    @POST("api_users/user_recharges/pre_wechat")
    LiveData<Result<WxPayModel>> getWxpay(@Body RequestBody body
    );

    @POST("api_users/users/withdraw")
    LiveData<Result<Object>> getWithdraw(@Body RequestBody body
    );
}

/*
 * Requests payment data from PayService for two providers and submits withdrawals, each as
 * LiveData of a Resource produced by an anonymous NetworkOnlyResource. The two payment methods
 * send a single money field built inside createCall, while the withdrawal takes a ready-made map
 * from the caller.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.WxPayModel;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.PayService;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final PayService mPayService;

    public PayTask(Application application) {
        mPayService = RetrofitClientManager.getInstance(application)
                .getClient().createService(PayService.class);
    }

    /**
     * 获取阿里支付秘钥
     */
    public LiveData<Resource<String>> getAlipayPay(String money) {
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                // money stays a String, so the amount is passed exactly as the caller formatted
                // it, e.g. "9.90", with no numeric conversion here.
                Map<String, Object> params = new HashMap<>();
                params.put("money", money);
                return mPayService.getAlipay(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 获取微信支付秘钥
     */
    public LiveData<Resource<WxPayModel>> getWxPay(String money) {
        return new NetworkOnlyResource<WxPayModel, Result<WxPayModel>>() {
            @Override
            protected LiveData<Result<WxPayModel>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("money", money);
                return mPayService.getWxpay(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 余额提现
     */
    public LiveData<Resource<Object>> getWthdrawal(HashMap params) {
        // The payload is typed as Object, so callers get the response data without a specific
        // model class and must cast it themselves.
        return new NetworkOnlyResource<Object, Result<Object>>() {
            @Override
            protected LiveData<Result<Object>> createCall() {
                return mPayService.getWithdraw(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }
}

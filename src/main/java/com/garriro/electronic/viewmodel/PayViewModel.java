/*
 * Starts getAlipayPay and getWxPay requests for an out_trade_no, and withdrawal requests, through
 * PayTask. Each request has its own result holder, read through a LiveData getter.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.WxPayModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.PayTask;

import java.util.HashMap;

public class PayViewModel extends AndroidViewModel {
    private final PayTask mPayTask;
    private final SingleSourceLiveData<Resource<String>> alipayPayResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<WxPayModel>> wxPayResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Object>> wthdrawalResult = new SingleSourceLiveData<>();

    public PayViewModel(@NonNull Application app) {
        super(app);
        mPayTask = new PayTask(app);
    }

    public void getAlipayPayIntegra(String out_trade_no) {
        // out_trade_no is passed unchanged, and the String result arrives on getAlipayPayResult.
        alipayPayResult.setSource(mPayTask.getAlipayPay(out_trade_no));
    }

    public void getWxPayIntegra(String out_trade_no) {
        // Takes the same input as getAlipayPayIntegra, but the result is a WxPayModel on
        // getWxPayResult.
        wxPayResult.setSource(mPayTask.getWxPay(out_trade_no));
    }


    /**
     * params is a raw HashMap passed through as is, so its key and value types are not checked at
     * compile time.
     */
    public void getWthdrawalIntegra(HashMap params) {
        wthdrawalResult.setSource(mPayTask.getWthdrawal(params));
    }

    public LiveData<Resource<String>> getAlipayPayResult() {
        return alipayPayResult;
    }

    public LiveData<Resource<WxPayModel>> getWxPayResult() {
        return wxPayResult;
    }

    public LiveData<Resource<Object>> getWthdrawalResult() {
        return wthdrawalResult;
    }
}

/*
 * Pays for a goods order and loads the paged order list through MallTask. Each result goes to its
 * own SingleSourceLiveData, exposed as read-only LiveData.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Order;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.MallTask;

import java.util.List;

public class OrderViewModel extends AndroidViewModel {
    private final MallTask mMallTask;
    private final SingleSourceLiveData<Resource<String>> goodsPayResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<Order>>> orderListResult = new SingleSourceLiveData<>();

    public OrderViewModel(@NonNull Application app) {
        super(app);
        mMallTask = new MallTask(app);
    }

    public void goodsPay(String order_id, String pay_type) {
        // order_id and pay_type go to MallTask unchanged as strings, and the String result arrives
        // on getGoodsPayResult.
        goodsPayResult.setSource(mMallTask.goodsPay(order_id, pay_type));
    }

    /**
     * Takes the page number.
     */
    public void getOrderList(int page) {
        // page goes to MallTask as given; no bound is checked here.
        orderListResult.setSource(mMallTask.getOrderList(page));
    }

    public LiveData<Resource<String>> getGoodsPayResult() {
        return goodsPayResult;
    }

    public LiveData<Resource<List<Order>>> getOrderListResult() {
        return orderListResult;
    }
}

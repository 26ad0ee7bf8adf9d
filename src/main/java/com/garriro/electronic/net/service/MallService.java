package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Address;
import com.garriro.electronic.model.AddressDetail;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.model.IntegralDetail;
import com.garriro.electronic.model.MallHome;
import com.garriro.electronic.model.Order;
import com.garriro.electronic.model.SignInfo;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 积分商城相关接口
 */
public interface MallService {
    /**
     * 积分签到
     */
    @POST("api_systems/cshop/sign")
    LiveData<Result<Void>> sign();

    /**
     * 签到信息
     */
    @POST("api_systems/cshop/sign_list")
    LiveData<Result<List<SignInfo>>> getSignInfoList();

    /**
     * 积分商城首页
     */
    @POST("api_systems/cshop/integralmall")
    LiveData<Result<MallHome>> getMallHome();

    /**
     * 获取积分详情
     */
    @POST("api_systems/cshop/integral_list")
    LiveData<Result<DataPage<IntegralDetail>>> getIntegralDetailList(
        @Body RequestBody body);

    /**
     * 获取商品详情
     */
    @POST("api_systems/cshop/goods_detail")
    LiveData<Result<Goods>> getGoodsDetail(
            @Body RequestBody body);

    /**
     * 商品支付
     */
    @POST("api_systems/cshop/goods_pay")
    LiveData<Result<String>> goodsPay(@Body RequestBody body);

    /**
     * 获取订单列表
     */
    @POST("api_systems/cshop/order_list")
    LiveData<Result<DataPage<Order>>> getOrderList(
            @Body RequestBody body);
    /**
     * 获取地址列表
     */
    @POST("api_systems/cshop/address_list")
    LiveData<Result<List<Address>>> getAddressList();

    /**
     * 获取地址详情
     */
    @POST("api_systems/cshop/address_detail")
    LiveData<Result<AddressDetail>> getAddressDetail(
            @Body RequestBody body);
    /**
     * 编辑地址
     */
    
    @POST("api_systems/cshop/address_save")
    LiveData<Result<String>> saveAddress(
            @Body RequestBody body);
    /**
     * 设置默认地址
     */
    @POST("api_systems/cshop/address_set_default")
    LiveData<Result<String>> addressSetDefault(
            @Body RequestBody body);
    /**
     * 删除地址
     */
    @POST("api_systems/cshop/address_del")
    LiveData<Result<String>> deleteAddress(
            @Body RequestBody body);

}

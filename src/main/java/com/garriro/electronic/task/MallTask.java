/*
 * Wraps the mall endpoints of MallService so that each one returns LiveData of a Resource. Every
 * public method builds an anonymous NetworkOnlyResource and returns its asLiveData(). The first
 * type argument is the payload callers receive, and the second is what createCall returns.
 * Requests with arguments put them into a fresh HashMap inside createCall and pass it through
 * RetrofitUtil.createJsonRequest. The two paged lists also override transformRequestType to unwrap
 * the page, and the only shared state is the service built in the constructor.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Address;
import com.garriro.electronic.model.AddressDetail;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.model.IntegralDetail;
import com.garriro.electronic.model.MallHome;
import com.garriro.electronic.model.Order;
import com.garriro.electronic.model.SignInfo;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.MallService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallTask {

    /**
     * Created once in the constructor and reused by every request method, so all calls from one
     * MallTask go through the same service object.
     */
    private final MallService mMallService;

    public MallTask(Application application) {
        // Builds the MallService from the client that RetrofitClientManager holds for this
        // application; this runs once per MallTask, not once per request.
        mMallService = RetrofitClientManager.getInstance(application)
                .getClient().createService(MallService.class);
    }

    /**
     * 获取签到金额设置列表
     */
    public LiveData<Resource<List<SignInfo>>> getSignInfoList() {
        // The payload type List<SignInfo> matches the data inside the call's
        // Result<List<SignInfo>>, which is the pairing used wherever no transformRequestType
        // override is given.
        return new NetworkOnlyResource<List<SignInfo>, Result<List<SignInfo>>>() {
            @Override
            protected LiveData<Result<List<SignInfo>>> createCall() {
                return mMallService.getSignInfoList();
            }

            @Override
            protected void saveCallResult(List<SignInfo> request) {

            }
        }.asLiveData();
    }

    /**
     * 签到
     */
    public LiveData<Resource<Void>> sign() {
        // Void payload: callers get no data from this Resource, only the outcome it reports.
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @Override
            protected LiveData<Result<Void>> createCall() {
                return mMallService.sign();
            }
        }.asLiveData();
    }

    /**
     * 获取免费兑换和商品兑换列表
     */
    public LiveData<Resource<MallHome>> getMallHome() {
        return new NetworkOnlyResource<MallHome, Result<MallHome>>() {
            @Override
            protected LiveData<Result<MallHome>> createCall() {
                return mMallService.getMallHome();
            }
        }.asLiveData();
    }

    /**
     * 获取商品详情
     *
     * @param id 商品id
     */
    public LiveData<Resource<Goods>> getGoodsDetail(String id) {
        return new NetworkOnlyResource<Goods, Result<Goods>>() {
            @Override
            protected LiveData<Result<Goods>> createCall() {
                // The map is rebuilt each time createCall runs, and id is captured from the
                // enclosing method, which Java allows because the parameter is never reassigned.
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                return mMallService.getGoodsDetail(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 保存地址
     *
     * @param addressId  地址id
     * @param name       收件人姓名
     * @param mobile     手机号
     * @param provinceId 地址省份
     * @param cityId     地址城市
     * @param districtId 地址区级
     * @param detail     详细地址
     */
    public LiveData<Resource<String>> saveAddress(String addressId,
                                                  String name, String mobile, String provinceId,
                                                  String cityId, String districtId, String detail) {
        // HashMap stores null values, so a null argument still adds its key; what then reaches the
        // server depends on RetrofitUtil.createJsonRequest.
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // Arguments are renamed to snake_case keys, e.g. addressId "12" and provinceId "3"
                // become address_id: "12" and province_id: "3" in the map.
                params.put("address_id", addressId);
                params.put("name", name);
                params.put("mobile", mobile);
                params.put("province_id", provinceId);
                params.put("city_id", cityId);
                params.put("district_id", districtId);
                params.put("detail", detail);
                return mMallService.saveAddress(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 地址详情
     */
    public LiveData<Resource<AddressDetail>> getAddressDetail(String addressId) {
        return new NetworkOnlyResource<AddressDetail, Result<AddressDetail>>() {
            @Override
            protected LiveData<Result<AddressDetail>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("address_id", addressId);
                return mMallService.getAddressDetail(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 删除地址
     */
    public LiveData<Resource<String>> deleteAddress(String addressId) {
        // Sends only address_id; getAddressDetail and addressSetDefault build the same one-key map
        // and differ only in the service method called.
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("address_id", addressId);
                return mMallService.deleteAddress(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 地址列表
     */
    public LiveData<Resource<List<Address>>> getAddressList() {
        return new NetworkOnlyResource<List<Address>, Result<List<Address>>>() {
            @Override
            protected LiveData<Result<List<Address>>> createCall() {
                return mMallService.getAddressList();
            }
        }.asLiveData();
    }

    /**
     * 设置默认地址
     */
    public LiveData<Resource<String>> addressSetDefault(String addressId) {
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("address_id", addressId);
                return mMallService.addressSetDefault(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 兑换,支付
     */
    public LiveData<Resource<String>> goodsPay(String goodsId, String addressId) {
        // Sends both ids together, e.g. goodsId "5" with addressId "12" gives {goods_id: "5",
        // address_id: "12"}.
        return new NetworkOnlyResource<String, Result<String>>() {
            @Override
            protected LiveData<Result<String>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("goods_id", goodsId);
                params.put("address_id", addressId);
                return mMallService.goodsPay(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * 兑换记录
     */
    public LiveData<Resource<List<Order>>> getOrderList(int page) {
        // Callers get a plain List<Order> while the call yields a Result wrapping a DataPage, so
        // the two type arguments differ and transformRequestType below bridges them.
        return new NetworkOnlyResource<List<Order>, Result<DataPage<Order>>>() {
            @Override
            protected LiveData<Result<DataPage<Order>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // page is an int and is boxed, so it enters the map as an Integer rather than a
                // String.
                params.put("page", page);
                return mMallService.getOrderList(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<Order> transformRequestType(Result<DataPage<Order>> apiResponse) {
                // Unwraps the page by taking getData().getList(), so only the list reaches the
                // Resource; this relies on the response carrying data, since a null getData()
                // would throw NullPointerException here.
                return apiResponse.getData().getList();
            }
        }.asLiveData();
    }

    /**
     * 积分明细
     */
    public LiveData<Resource<List<IntegralDetail>>> getIntegralDetailList(int page) {
        return new NetworkOnlyResource<List<IntegralDetail>, Result<DataPage<IntegralDetail>>>() {
            @Override
            protected LiveData<Result<DataPage<IntegralDetail>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                return mMallService.getIntegralDetailList(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<IntegralDetail> transformRequestType(Result<DataPage<IntegralDetail>> apiResponse) {
                // Same unwrapping as getOrderList: the caller sees only the list for the requested
                // page, so it must track the page number itself to load further pages.
                return apiResponse.getData().getList();
            }
        }.asLiveData();
    }
}

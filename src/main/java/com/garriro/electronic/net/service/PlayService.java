/*
 * Declares the Retrofit endpoints under api_peiwan/peiwan: recommendations, funds, game items and
 * per-user items, orders with payment and comments, name and skill certification, and chat rooms.
 * Each call is a POST whose parsed response arrives as LiveData wrapping a Result, so callers
 * observe it instead of blocking, which needs a Retrofit instance with a call adapter that
 * produces LiveData. Methods with a RequestBody parameter send a body the caller builds, and the
 * rest carry no caller data. The order_list path is declared twice, parsed once into PlayOrder and
 * once into MyOrderListBean.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.CreateRoomBean;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.Fund;
import com.garriro.electronic.model.MyOrderListBean;
import com.garriro.electronic.model.PeiwanOpenBean;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.model.PlayOrderDetail;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.model.VerifyStatusBean;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlayService {

    //推荐数据接口
    @POST("api_peiwan/peiwan/recommend")
    LiveData<Result<PlayRecommend>> getPlayRecommend();

    @POST("api_peiwan/peiwan/fund_list")
    LiveData<Result<List<Fund>>> getFundList();

    //获取项目列表
    @POST("api_peiwan/peiwan/item")
    LiveData<Result<List<PlayGame>>> getPlayGameList();

    //进入对应项目列表
    @POST("api_peiwan/peiwan/user_item")
    LiveData<Result<List<PlayItem>>> getPlayItemList(@Body RequestBody body);

    /**
     * Returns Result<Void>, so the caller learns only whether the call succeeded, not the updated
     * item.
     */
    @POST("api_peiwan/peiwan/set_open")
    LiveData<Result<Void>> setPlayItem(@Body RequestBody body);

    //提交订单接口
    @POST("api_peiwan/peiwan/pay")
    LiveData<Result<Void>> submitPlayOrder(@Body RequestBody body);

    //陪玩列表数据接口
    @POST("api_peiwan/peiwan/peiwan_list")
    LiveData<Result<PlayData>> getPlayList(@Body RequestBody body);

    @POST("api_peiwan/peiwan/detail")
    LiveData<Result<PlayOrderDetail>> getPlayOrderDetail(@Body RequestBody body);

    //陪玩订单列表
    @POST("api_peiwan/peiwan/order_list")
    LiveData<Result<List<PlayOrder>>> getPlayOrderList(@Body RequestBody body);


    @POST("api_peiwan/peiwan/comment")
    LiveData<Result<Void>> commentPlayOrder(@Body RequestBody body);

    /**
     * verifyStep01 and verifyStep02 post to name_certification and skill_certification, and
     * getVerifyStatus reads skill_certification_info back as a list.
     */
    @POST("api_peiwan/peiwan/name_certification")
    LiveData<Result<Void>>verifyStep01(@Body RequestBody body);

    @POST("api_peiwan/peiwan/skill_certification")
    LiveData<Result<Void>>verifyStep02(@Body RequestBody body);

    @POST("api_peiwan/peiwan/skill_certification_info")
    LiveData<Result<List<VerifyStatusBean>>>getVerifyStatus();


    @POST("api_peiwan/peiwan/add_chatroom")
    LiveData<Result<CreateRoomBean>> getOpenChatRoom(@Body RequestBody body);

    @POST("api_peiwan/peiwan/is_open")
    LiveData<Result<PeiwanOpenBean>> getOpenRoomStatus(@Body RequestBody body);

    //订单列表
    @POST("api_peiwan/peiwan/order_list")
    LiveData<Result<List<MyOrderListBean>>> getOrderList(@Body RequestBody body);

    /**
     * Unlike the other list calls here, the room list comes back paged inside DataPage.
     */
    @POST("api_peiwan/peiwan/room_list")
    LiveData<Result<DataPage<PlayChatRoom>>> getChatRoomList(@Body RequestBody body);
}

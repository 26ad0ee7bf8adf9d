/*
 * Declares the Retrofit POST endpoints for game rooms: listing games, creating and joining rooms,
 * tickets and coupons, room backgrounds, maps, visitor, member, rank and sign-up lists, and result
 * upload. Endpoints whose payload is Result<Object> give callers no typed data, only the success
 * or error of the Result.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.GameBaseRoomModel;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.model.GameDetailBean;
import com.garriro.electronic.model.GameIntegralBean;
import com.garriro.electronic.model.GameMapModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.model.JoinGame;
import com.garriro.electronic.model.JoinGameFinish;
import com.garriro.electronic.model.UserNewRoomListBean;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getGameList's path starts with a slash, so Retrofit resolves it from the host root and drops any
 * path segment in the base URL; every other path here is relative.
 */
public interface GameService {
    /**
     * 获取游戏列表
     */
    @POST("/api_game/game/lists")
    LiveData<Result<List<GameModel>>> getGameList();

    /**
     * 创建房间号
     */
    @POST("api_game/game/create_number")
    LiveData<Result<String>> createGameRoomId();

    /**
     *作废舞伴房间
     */
    @POST("api_peiwan/peiwan/update_room")
    LiveData<Result<Object>> joinRoomId1(@Body RequestBody body
    );

    /**
     * 创建房间
     */
    @POST("api_game/game/add")
    LiveData<Result<GameRoomModel>> createGameRoom(
            @Body RequestBody body
    );

    /**
     * buyGameCoupon posts the caller's body to buy_ticket and returns an untyped payload.
     */
    @POST("api_game/game/buy_ticket")
    LiveData<Result<Object>> buyGameCoupon(@Body RequestBody body
    );


    /**
     * duyGameCoupon targets the cshop exchange_coupon path rather than an api_game path, though it
     * shares buyGameCoupon's signature.
     */
    @POST("api_systems/cshop/exchange_coupon")
    LiveData<Result<Object>> duyGameCoupon(@Body RequestBody body
    );


    /**
     * joinRoomId posts to game/join with an untyped result, unlike joinGameRoom, which posts to
     * game/pay and returns a GameRoomModel.
     */
    @POST("api_game/game/join")
    LiveData<Result<Object>> joinRoomId(
            @Body RequestBody body
    );
    /**
     * openRoomId posts to apply_owner; its body, like every other body here, is built by the
     * caller.
     */
    @POST("api_game/game/apply_owner")
    LiveData<Result<Object>> openRoomId(
            @Body RequestBody body
    );

    /**
     * 修改房间背景
     */
    @POST("api_game/game/update_pic")
    LiveData<Result<Object>> setRoomBg(
            @Body RequestBody body
    );


    /**
     * 获取房间背景
     */
    @POST("api_game/game/get_bj_list")
    LiveData<Result<List<String>>> openRoomBjlist(
            @Body RequestBody body
    );


    /**
     * 参与房间
     */
    @POST("api_game/game/pay")
    LiveData<Result<GameRoomModel>> joinGameRoom(
            @Body RequestBody body
    );

    /**
     * 获取游戏券
     */
    @POST("api_game/game/ticket_list")
    LiveData<Result<DataPage<GameCouponModel>>> getGameCoupon(
    );

    /**
     * Returns a plain list, whereas getGameCoupon, which takes no body, returns a DataPage of the
     * same model.
     */
    @POST("api_game/game/user_buy_ticket")
    LiveData<Result<List<GameCouponModel>>> getGameCouponDestory(
            @Body RequestBody body
    );

    /**
     * Returns a list of the nested GameMapModel.GameMapModels type; the request parameters go in
     * the body.
     */
    @POST("api_game/game/ditu")
    LiveData<Result<List<GameMapModel.GameMapModels>>> getGameMap(@Body RequestBody body
    );


    /**
     * 获取积分券
     */
    @POST("api_game/game/integral_ticket")
    LiveData<Result<GameIntegralBean>> getGameIntegral();


    /**
     * 观赛列表
     */
    @POST("api_users/users/scan_log")
    LiveData<Result<UserNewRoomListBean>> getVisitorList(
            @Body RequestBody body
    );

    /**
     * 游戏详情
     */
    @POST("api_game/game/detail")
    LiveData<Result<GameDetailBean>> getGameDetail(
            @Body RequestBody body
    );

    /**
     * 房间列表
     */
    @POST("api_game/game/room_list")
    LiveData<Result<GameBaseRoomModel>> getGameRoomList(
            @Body RequestBody body
    );


    /**
     * 游戏中列表
     */
    @POST("api_game/game/member")
    LiveData<Result<List<UserRoomListBean>>> getGameDetailList(
            @Body RequestBody body
    );
    /**
     * 排名列表
     */
    @POST("api_game/game/rank_list")
    LiveData<Result<List<JoinGameFinish>>> getJoinGameFinish(
            @Body RequestBody body
    );

    /**
     * 报名列表
     */
    @POST("api_game/game/baoming_list")
    LiveData<Result<List<JoinGame>>> getJoinGameList(
            @Body RequestBody body
    );


    /**
     * 上传游戏结果
     */
    @POST("api_game/game/upload_result")
    LiveData<Result<Object>> getGameJoinUpload(
            @Body RequestBody body
    );

}

/*
 * Declares the Retrofit endpoints for accounts and user data, mostly under api_users:
 * registration, codes, login, profile and phone changes, third-party binding, money records, VIP
 * purchase, ranks and tasks. Each is a POST returning LiveData wrapping a Result, which needs a
 * call adapter that produces LiveData. login and loginVerify post to the same user_accounts/login
 * path, so only the body the caller builds tells the two kinds of login apart.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.GiftRankingModel;
import com.garriro.electronic.model.IncomeModel;
import com.garriro.electronic.model.LoginResult;
import com.garriro.electronic.model.MoneyListModel;
import com.garriro.electronic.model.RankBean;
import com.garriro.electronic.model.RechargeHistory;
import com.garriro.electronic.model.ServiceListModel;
import com.garriro.electronic.model.TaskListBean;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.model.VipInfo;
import com.garriro.electronic.net.core.Result;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息接口
 */
public interface UserService {
    // 注册
    @POST("api_users/user_accounts/register")
    LiveData<Result<LoginResult>> register(@Body RequestBody body);

    // 发送验证码
    @POST("api_systems/helper/send_code")
    LiveData<Result<Void>> sendCode(@Body RequestBody body);

    // 验证码登录
    @POST("api_users/user_accounts/login")
    LiveData<Result<LoginResult>> loginVerify(@Body RequestBody body);

    // 登录
    @POST("api_users/user_accounts/login")
    LiveData<Result<LoginResult>> login(@Body RequestBody body);

    // 用户信息
    @POST("api_users/users/user_info")
    LiveData<Result<UserInfo>> getUserInfo(@Body RequestBody body);

    // 重置密码
    @POST("api_users/user_accounts/reset_password")
    LiveData<Result<Void>> resetPassword(@Body RequestBody body);


    // 充值记录
    @POST("api_users/users/recharge_log")
    LiveData<Result<List<DataPage<RechargeHistory>>>> getRechargeHistory();
    //收益记录
    @POST("api_users/users/income_log")
    LiveData<Result<DataPage<IncomeModel>>> getIncomeHistory(@Body RequestBody body);


    //提现记录
    @POST("api_users/users/withdraw_log")
    LiveData<Result<DataPage<IncomeModel>>> getWithdrawHistory(@Body RequestBody body);

    /**
     * money_log returns a single MoneyListModel rather than a list or a DataPage like the
     * neighbouring history calls.
     */
    @POST("api_users/users/money_log")
    LiveData<Result<MoneyListModel>> getMoneyList(@Body RequestBody body);

    /**
     * Takes no parameters and returns the whole list at once, with no paging.
     */
    @POST("api_users/users/user_log")
    LiveData<Result<List<ServiceListModel>>> getServiceList();

    // 删除充值记录
    @POST("api_users/users/recharge_del")
    LiveData<Result<Void>> deleteRechargeHistory(@Body RequestBody body);


    @POST("api_users/user_accounts/del")
    LiveData<Result<Void>> getDelAccount(@Body RequestBody body);


    // 修改用户信息
    @POST("api_users/users/edit")
    LiveData<Result<Void>> editUserInfo(@Body RequestBody body);

    @POST("api_users/users/buy")
    LiveData<Result<Void>> getJoinVip(@Body RequestBody body);

    /**
     * is_bind and bind_third both answer with a LoginResult, the same model that register and
     * login return.
     */
    @POST("api_users/user_accounts/is_bind")
    LiveData<Result<LoginResult>> loginBinds(@Body RequestBody body);

    @POST("api_users/user_accounts/bind_third")
    LiveData<Result<LoginResult>> loginNewThird(@Body RequestBody body);

    @POST("api_users/user_accounts/change_mobile")
    LiveData<Result<Void>> updatePhone(@Body RequestBody body);

    @POST("api_users/users/rank")
    LiveData<Result<List<RankBean>>> getRanks(@Body RequestBody body);

    /**
     * buy_msg lists VIP offers without a body, and getJoinVip above posts the purchase.
     */
    @POST("api_users/users/buy_msg")
    LiveData<Result<List<VipInfo>>> getVipInfo();

    @POST("api_users/users/task_list")
    LiveData<Result<TaskListBean>> getTasks();

    /**
     * member_info sits under api_game rather than api_users, though it is declared here.
     */
    @POST("api_game/game/member_info")
    LiveData<Result<List<UserRoomListBean>>> getUserInfoList(@Body RequestBody body);

    @POST("api_users/users/gift_rank")
    LiveData<Result<List<GiftRankingModel>>> getGiftRankingList(@Body RequestBody body);



}

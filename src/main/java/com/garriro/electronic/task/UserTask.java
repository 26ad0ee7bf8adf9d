/*
 * Wraps the user-account web endpoints and the local user cache for the app's screens. Each
 * network method builds a parameter map and turns it into a JSON body through RetrofitUtil. It
 * then hands the service call to an anonymous NetworkOnlyResource, and the caller observes that
 * resource's asLiveData result. The login-type calls and the no-argument profile fetch override
 * saveCallResult to write what they receive into the UserCache. The synchronous checks near the
 * top read that same cache, so their answers reflect the last saved login result and profile.
 * Password reset and phone change wrap their request in a MediatorLiveData so that a success can
 * also clear the cached session.
 */
package com.garriro.electronic.task;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.garriro.electronic.cache.UserCache;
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
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.UserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserTask {

    /**
     * Shared store that the synchronous checks read and the saveCallResult overrides write. Each
     * UserTask builds its own from the application context.
     */
    private final UserCache mUserCache;
    private final UserService mUserService;

    public UserTask(Application application) {
        mUserCache = new UserCache(application);
        // The service proxy is created once per instance from the application-wide client, and
        // every request method below reuses it.
        mUserService = RetrofitClientManager.getInstance(application).getClient().createService(UserService.class);
    }

    public boolean isAutoLogin() {
        return mUserCache.isAutoLogin();
    }

    /**
     * True only when accid matches the user id in the cached login result, and TextUtils.equals
     * treats two nulls as equal. The cached login result is read without a null check, so call
     * this only after a login result has been saved.
     */
    public boolean isSelf(String accid) {
        return TextUtils.equals(mUserCache.getLoginResult().getUser_id(), accid);
    }

    /**
     * A realname that is null or empty counts as not verified.
     */
    public boolean isRealName() {
        return !TextUtils.isEmpty(mUserCache.getUserInfo().getRealname());
    }

    public boolean logout() {
        return mUserCache.logout();
    }

    @NonNull
    public List<String> getAccountsCache() {
        return mUserCache.getAccounts();
    }

    @Nullable
    public LoginResult getLoginResultCache() {
        return mUserCache.getLoginResult();
    }

    @Nullable
    public UserInfo getUserInfoCache() {
        return mUserCache.getUserInfo();
    }

    public void updateUserInfoCache(UserInfo userInfo) {
        mUserCache.saveUserInfo(userInfo);
    }

    /**
     * Pay protection counts as on when the cached profile holds a pay password that is neither
     * null nor empty.
     */
    public boolean isOpenPay() {
        return !TextUtils.isEmpty(mUserCache.getUserInfo().getPay_password());
    }

    /**
     * Compares the typed value directly with the pay password in the cached profile, so it matches
     * only what the last saved UserInfo holds. If both values are null, TextUtils.equals reports a
     * match.
     */
    public boolean checkPayPwd(String pwd) {
        return TextUtils.equals(pwd, mUserCache.getUserInfo().getPay_password());
    }

    //检查是否开启了青少年模式
    public boolean isOpenYoungMode() {
        // Same rule as isOpenPay, applied to the young-mode password field.
        return !TextUtils.isEmpty(mUserCache.getUserInfo().getYoung_password());
    }

    /**
     * Matches against the cached young-mode password, so an edit saved through editUserInfo takes
     * effect here at once.
     */
    public boolean checkYoungPwd(String pwd) {
        return TextUtils.equals(pwd, mUserCache.getUserInfo().getYoung_password());
    }

    /**
     * The body carries mobile and type. There is no saveCallResult override, so nothing is written
     * to the cache.
     */
    public LiveData<Resource<Void>> sendCode(String mobile, int type) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("type", type);
                return mUserService.sendCode(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<LoginResult>> register(String mobile, String pwd, String code) {
        return new NetworkOnlyResource<LoginResult, Result<LoginResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoginResult>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", pwd);
                params.put("code", code);
                return mUserService.register(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull LoginResult loginResult) {
                // Caches the login result under the mobile the caller typed, not one taken from
                // the response.
                mUserCache.saveLoginResult(mobile, loginResult);
            }
        }.asLiveData();
    }

    public LiveData<Resource<LoginResult>> login(String mobile, String pwd, String code) {
        return new NetworkOnlyResource<LoginResult, Result<LoginResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoginResult>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", pwd);
                params.put("code", code);
                return mUserService.login(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull LoginResult loginResult) {
                mUserCache.saveLoginResult(mobile, loginResult);
            }
        }.asLiveData();
    }
    public LiveData<Resource<LoginResult>> loginVerify(int type, String token) {
        return new NetworkOnlyResource<LoginResult, Result<LoginResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoginResult>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("token", token);
                return mUserService.loginVerify(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull LoginResult loginResult) {
                // This flow has no typed mobile, so the result is cached under the mobile returned
                // in loginResult.
                mUserCache.saveLoginResult(loginResult.getMobile(), loginResult);
            }
        }.asLiveData();
    }

    /**
     * Sends only open_id and type. Unlike login, there is no saveCallResult override, so the
     * returned login result is not cached.
     */
    public LiveData<Resource<LoginResult>> loginBinds(String openId, int type) {
        return new NetworkOnlyResource<LoginResult, Result<LoginResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoginResult>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("open_id", openId);
                params.put("type", type);
                return mUserService.loginBinds(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<LoginResult>> loginNewThird(String code, String mobile, String external_id, int type,String nickname, String sex, String avatar) {
        return new NetworkOnlyResource<LoginResult, Result<LoginResult>>() {
            @NonNull
            @Override
            protected LiveData<Result<LoginResult>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // The external_id argument is sent under the key open_id, the same key loginBinds
                // uses.
                params.put("open_id", external_id);
                params.put("type", type);
                params.put("nick_name", nickname);
                // Sex is sent as a number: "男" becomes 1, "女" becomes 2, and any other text,
                // including null, stays 0. For example, sex "女" puts sex=2 into the body.
                int sexInt = 0;
                if ("男".equals(sex)) {
                    sexInt = 1;
                } else if ("女".equals(sex)) {
                    sexInt = 2;
                }
                params.put("sex", sexInt);
                params.put("avatar", avatar);
                params.put("code", code);
                params.put("mobile", mobile);
                return mUserService.loginNewThird(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull LoginResult loginResult) {
                // As in loginVerify, the cache key is the mobile from the response rather than the
                // mobile argument.
                mUserCache.saveLoginResult(loginResult.getMobile(), loginResult);
            }
        }.asLiveData();
    }

    public LiveData<Resource<Boolean>> resetPassword(String mobile, int type, String pwd, String code) {
        // The mediator starts in the loading state through setValue, which LiveData only allows on
        // the main thread, so this method must be called there.
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        liveData.setValue(Resource.loading());
        liveData.addSource(new NetworkOnlyResource<Boolean, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("type", type);
                params.put("password", pwd);
                params.put("code", code);
                return mUserService.resetPassword(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData(), resource -> {
            // Re-posts each state of the inner resource as a Boolean resource. On success the
            // cache is logged out before success is posted, so a screen reacting to success
            // already finds no saved session.
            if (resource.isSuccess()) {
                mUserCache.logout();
                liveData.postValue(Resource.success(true));
            }
            if (resource.isError()) {
                // An error keeps the inner code and message unchanged.
                liveData.postValue(Resource.error(resource.code, resource.message));
            }
            // Loading is forwarded again even though the mediator already began in loading, so
            // observers see it whenever the inner source emits it.
            if (resource.isLoading()) {
                liveData.postValue(Resource.loading());
            }
        });
        return liveData;
    }
    /**
     * Uses the same mediator pattern as resetPassword. The body sends the old mobile, the new
     * mobile and new_code, and a success clears the cached session.
     */
    public LiveData<Resource<Boolean>> updatePhone(String mobile, String new_mobile, String code) {
        MediatorLiveData<Resource<Boolean>> liveData = new MediatorLiveData<>();
        liveData.setValue(Resource.loading());
        liveData.addSource(new NetworkOnlyResource<Boolean, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("old_mobile", mobile);
                params.put("new_mobile", new_mobile);
                params.put("new_code", code);
                return mUserService.updatePhone(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData(), resource -> {
            if (resource.isSuccess()) {
                mUserCache.logout();
                liveData.postValue(Resource.success(true));
            }
            if (resource.isError()) {
                liveData.postValue(Resource.error(resource.code, resource.message));
            }
            if (resource.isLoading()) {
                liveData.postValue(Resource.loading());
            }
        });
        return liveData;
    }

    /**
     * Calls the same endpoint with the same body as resetPassword. It returns the resource
     * directly and leaves the cache untouched.
     */
    public LiveData<Resource<Boolean>> resetPassword1(String mobile, int type, String pwd, String code) {
        return new NetworkOnlyResource<Boolean, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("type", type);
                params.put("password", pwd);
                params.put("code", code);
                return mUserService.resetPassword(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }



    public LiveData<Resource<UserInfo>> getUserInfo() {
        return new NetworkOnlyResource<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<UserInfo>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // user_id is added only when a login result is cached. Otherwise the map sent is
                // empty.
                if (getLoginResultCache() != null){
                    params.put("user_id", getLoginResultCache().getUser_id());
                }
                return mUserService.getUserInfo(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull UserInfo userInfo) {
                // Only this no-argument overload saves the fetched profile. The overloads that
                // take ids return the profile without touching the cache.
                mUserCache.saveUserInfo(userInfo);
            }
        }.asLiveData();
    }

    /**
     * The caller's map is passed through unchanged as the request body.
     */
    public LiveData<Resource<List<UserRoomListBean>>> getUserInfoList(Map<String, Object> params) {
        return new NetworkOnlyResource<List<UserRoomListBean>, Result<List<UserRoomListBean>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<UserRoomListBean>>> createCall() {

                return mUserService.getUserInfoList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }
    public LiveData<Resource<UserInfo>> getUserInfo(String userId) {
        return new NetworkOnlyResource<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<UserInfo>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", userId);
                return mUserService.getUserInfo(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }


    /**
     * Looks the profile up by accid alone, and the result is not cached.
     */
    public LiveData<Resource<UserInfo>> getUserInfo(String userId, String accid) {
        return new NetworkOnlyResource<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<UserInfo>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("accid", accid);
                return mUserService.getUserInfo(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    /**
     * Sends accid together with room_id, so the server can answer in the context of that room. The
     * result is not cached.
     */
    public LiveData<Resource<UserInfo>> getUserInfo(String userId, String accid,String room_id) {
        return new NetworkOnlyResource<UserInfo, Result<UserInfo>>() {
            @NonNull
            @Override
            protected LiveData<Result<UserInfo>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("accid", accid);
                params.put("room_id", room_id);
                return mUserService.getUserInfo(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<Void>> editUserInfo(Map<String, Object> params) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                return mUserService.editUserInfo(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected void saveCallResult(@NonNull Void data) {
                // After the edit, copies the sent fields into the cached UserInfo so the cache
                // matches the server without a refetch. Only the eight keys tested below are
                // copied, and any other key is ignored.
                UserInfo userInfo = mUserCache.getUserInfo();
                // A value of the wrong type throws ClassCastException, which the empty catch
                // absorbs. Fields set before that point stay set, and the partly updated object is
                // still saved.
                try {
                    Set<String> strings = params.keySet();
                    for (String s : strings) {
                        Object o = params.get(s);
                        if (TextUtils.equals(s, "avatar")) {
                            userInfo.setAvatar((String) o);
                        }
                        if (TextUtils.equals(s, "nick_name")) {
                            userInfo.setNick_name((String) o);
                        }
                        if (TextUtils.equals(s, "gender")) {
                            userInfo.setGender((String) o);
                        }
                        if (TextUtils.equals(s, "birth_day")) {
                            userInfo.setBirth_day((String) o);
                        }
                        if (TextUtils.equals(s, "sign")) {
                            // sign arrives as one comma-joined string and is stored as a list, so
                            // "a,b" becomes [a, b].
                            userInfo.setSign(Arrays.asList(((String) o).split(",")));
                        }
                        if (TextUtils.equals(s, "pic")) {
                            // pic uses the same comma split as sign.
                            userInfo.setPic(Arrays.asList(((String) o).split(",")));
                        }
                        if (TextUtils.equals(s, "pay_password")) {
                            userInfo.setPay_password((String) o);
                        }
                        if (TextUtils.equals(s, "young_password")) {
                            userInfo.setYoung_password((String) o);
                        }
                    }
                } catch (Exception e) {
                }
                // Saves the same cached instance it just modified, so the changes persist beyond
                // memory.
                mUserCache.saveUserInfo(userInfo);
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<VipInfo>>> getVipInfo() {
        return new NetworkOnlyResource<List<VipInfo>, Result<List<VipInfo>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<VipInfo>>> createCall() {
                // A GET-style call with no body, and the list is returned as received.
                return mUserService.getVipInfo();
            }
        }.asLiveData();
    }

    public LiveData<Resource<Void>> getJoinVip(int memberId, String money, String payWay) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // memberId is sent under the key type, and money is sent as pay_money.
                params.put("type", memberId);
                params.put("pay_money", money);
                return mUserService.getJoinVip(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<GiftRankingModel>>> getGiftRankingList(int type) {
        return new NetworkOnlyResource<List<GiftRankingModel>, Result<List<GiftRankingModel>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<GiftRankingModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                return mUserService.getGiftRankingList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<RechargeHistory>>> getRechargeHistory() {
        // The server returns a list of pages, and transformRequestType flattens them into one list
        // of records.
        return new NetworkOnlyResource<List<RechargeHistory>, Result<List<DataPage<RechargeHistory>>>>() {

            @NonNull
            @Override
            protected LiveData<Result<List<DataPage<RechargeHistory>>>> createCall() {
                return mUserService.getRechargeHistory();
            }

            @Override
            protected List<RechargeHistory> transformRequestType(@NonNull Result<List<DataPage<RechargeHistory>>> response) {
                List<DataPage<RechargeHistory>> data = response.getData();
                List<RechargeHistory> history = new ArrayList<>();
                // Appends each page's entries in page order. For example, pages holding 3 and 2
                // records give one list of 5.
                for (DataPage<RechargeHistory> datum : data) {
                    history.addAll(datum.getList());
                }
                return history;
            }
        }.asLiveData();
    }


    public LiveData<Resource<Void>> deleteRechargeHistory(String id) {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // The record id is the only field sent, and the local history list is not changed
                // here.
                params.put("id", id);
                return mUserService.deleteRechargeHistory(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<Void>> deleteAccount() {
        return new NetworkOnlyResource<Void, Result<Void>>() {
            @NonNull
            @Override
            protected LiveData<Result<Void>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // Posts an empty parameter map to the delete-account endpoint. Unlike
                // resetPassword, the cache is not cleared here.
                return mUserService.getDelAccount(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<IncomeModel>>> getIncomeHistory(int page, int type) {
        return new NetworkOnlyResource<List<IncomeModel>, Result<DataPage<IncomeModel>>>() {

            @NonNull
            @Override
            protected LiveData<Result<DataPage<IncomeModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // page and type go out as given, so the caller chooses and advances the page
                // number.
                params.put("page", page);
                params.put("type", type);
                return mUserService.getIncomeHistory(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<IncomeModel> transformRequestType(@NonNull Result<DataPage<IncomeModel>> response) {
                // Keeps only the list inside the returned page and drops the DataPage wrapper, so
                // the caller tracks paging itself.
                return response.getData().getList();
            }
        }.asLiveData();
    }

    public LiveData<Resource<List<IncomeModel>>> getWithdrawHistory(int page, int type) {
        return new NetworkOnlyResource<List<IncomeModel>, Result<DataPage<IncomeModel>>>() {

            @NonNull
            @Override
            protected LiveData<Result<DataPage<IncomeModel>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("type", type);
                return mUserService.getWithdrawHistory(RetrofitUtil.createJsonRequest(params));
            }

            @Override
            protected List<IncomeModel> transformRequestType(@NonNull Result<DataPage<IncomeModel>> response) {
                // Unwraps the page in the same way as getIncomeHistory.
                return response.getData().getList();
            }
        }.asLiveData();
    }
    public LiveData<Resource<List<RankBean>>> getRankingList(int type, int flag) {
        return new NetworkOnlyResource<List<RankBean>, Result<List<RankBean>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<RankBean>>> createCall() {
                Map<String, Object> params = new HashMap<>();
                // type and flag are both sent as given.
                params.put("type", type);
                params.put("flag", flag);
                return mUserService.getRanks(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<TaskListBean>> getTaskList() {
        return new NetworkOnlyResource<TaskListBean, Result<TaskListBean>>() {

            @NonNull
            @Override
            protected LiveData<Result<TaskListBean>> createCall() {
                // No parameters are sent, and the whole TaskListBean is returned as one object.
                return mUserService.getTasks();
            }
        }.asLiveData();
    }


    public LiveData<Resource<List<ServiceListModel>>> getServiceList() {
        return new NetworkOnlyResource<List<ServiceListModel>, Result<List<ServiceListModel>>>() {
            @NonNull
            @Override
            protected LiveData<Result<List<ServiceListModel>>> createCall() {
                // A call with no parameters, and the list is returned as received.
                return mUserService.getServiceList();
            }
        }.asLiveData();
    }

    public LiveData<Resource<MoneyListModel>> getMoneyList(int page, int type, String userId) {
        return new NetworkOnlyResource<MoneyListModel, Result<MoneyListModel>>() {
            @NonNull
            @Override
            protected LiveData<Result<MoneyListModel>> createCall() {
                // All three arguments go into the body. The result stays one MoneyListModel rather
                // than being unwrapped like the income lists.
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                params.put("page", page);
                params.put("user_id", userId);

                return mUserService.getMoneyList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }
}

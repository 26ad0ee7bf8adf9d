/*
 * Wraps UserTask for user profile queries, the user's room list, profile edits, and synchronous
 * checks such as the pay and young-mode passwords. Network requests go to SingleSourceLiveData
 * fields via setSource. All getUserInfo overloads share userInfoResult, so observers see the
 * request from the latest call. The synchronous methods call UserTask, set the Boolean or cached
 * value, and return that same field.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.model.UserRoomListBean;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoViewModel extends AndroidViewModel {
    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    private final UserTask mUserTask;

    private final SingleSourceLiveData<Resource<UserInfo>> userInfoResult = new SingleSourceLiveData<>();//查询用户信息数据

    private final SingleSourceLiveData<Resource<List<UserRoomListBean>>> userInfoListResult = new SingleSourceLiveData<>();//查询用户房间数据列表

    /**
     * Filled only by getUserInfoCacheResult, from UserTask's cached user info rather than a
     * request.
     */
    private final MediatorLiveData<UserInfo> userInfoCacheResult = new MediatorLiveData<>();

    /**
     * Each of these Boolean fields holds only the answer to its most recent call.
     */
    private final SingleSourceLiveData<Boolean> isSelfResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Boolean> openPayResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Boolean> checkPayPwdResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Boolean> youngModeResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Boolean> checkYoungPwdResult = new SingleSourceLiveData<>();

    /**
     * 修改信息
     */
    private final SingleSourceLiveData<Resource<Void>> editUserInfoResult = new SingleSourceLiveData<>();

    /**
     * The overloads below add userId, accid and roomId; all of them feed userInfoResult, so a
     * later call replaces the earlier request.
     */
    public void getUserInfo() {
        userInfoResult.setSource(mUserTask.getUserInfo());
    }

    public void getUserInfoList(Map<String, Object> params) {
        userInfoListResult.setSource(mUserTask.getUserInfoList(params));
    }


    public void getUserInfo(String userId) {
        userInfoResult.setSource(mUserTask.getUserInfo(userId));
    }

    public void getUserInfo(String userId, String accid) {
        userInfoResult.setSource(mUserTask.getUserInfo(userId, accid));
    }

    public void getUserInfo(String userId, String accid, String roomId) {
        userInfoResult.setSource(mUserTask.getUserInfo(userId, accid, roomId));
    }

    /**
     * Builds a one-entry map under the key pay_password and sends it through the general edit
     * request.
     */
    public void editPayPassword(String pay_password) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_password", pay_password);
        editUserInfoResult.setSource(mUserTask.editUserInfo(params));
    }

    /**
     * Same as editPayPassword, but the single entry uses the key young_password.
     */
    public void editYoungMode(String youngPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("young_password", youngPassword);
        editUserInfoResult.setSource(mUserTask.editUserInfo(params));
    }

    /**
     * params is forwarded unchanged to UserTask.editUserInfo.
     */
    public void editUserInfo(Map<String, Object> params) {
        editUserInfoResult.setSource(mUserTask.editUserInfo(params));
    }


    public LiveData<Resource<UserInfo>> getUserInfoResult() {
        return userInfoResult;
    }

    public LiveData<Resource<List<UserRoomListBean>>> getUserInfoListResult() {
        return userInfoListResult;
    }

    /**
     * Reads the cache again on every call and sets that value before returning.
     */
    public LiveData<UserInfo> getUserInfoCacheResult() {
        userInfoCacheResult.setValue(mUserTask.getUserInfoCache());
        return userInfoCacheResult;
    }

    public LiveData<Boolean> getIsSelfResult(String userId) {
        // The field keeps only the last userId's answer, so two callers asking about different ids
        // share one value.
        isSelfResult.setValue(mUserTask.isSelf(userId));
        return isSelfResult;
    }

    public LiveData<Boolean> getOpenPayResult() {
        openPayResult.setValue(mUserTask.isOpenPay());
        return openPayResult;
    }

    public LiveData<Boolean> checkPayPwdResult(String payPwd) {
        // The result for payPwd replaces the previous check's value in the same field.
        checkPayPwdResult.setValue(mUserTask.checkPayPwd(payPwd));
        return checkPayPwdResult;
    }

    public LiveData<Boolean> getYoungModeResult() {
        // Re-evaluated each time the getter is called, not kept up to date in between.
        youngModeResult.setValue(mUserTask.isOpenYoungMode());
        return youngModeResult;
    }

    public LiveData<Boolean> checkYoungPwdResult(String youngPwd) {
        // Like checkPayPwdResult, this runs synchronously and overwrites the previous answer.
        checkYoungPwdResult.setValue(mUserTask.checkYoungPwd(youngPwd));
        return checkYoungPwdResult;
    }

    public LiveData<Resource<Void>> getEditUserInfoResult() {
        return editUserInfoResult;
    }
}

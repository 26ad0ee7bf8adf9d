/*
 * Exposes three MsgService endpoints as LiveData of a Resource, each through an anonymous
 * NetworkOnlyResource whose createCall passes the caller's map to RetrofitUtil.createJsonRequest.
 * Unlike the other task classes, the parameters are built by the caller, so key names and values
 * are set entirely outside this class.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.model.MsgBean;
import com.garriro.electronic.model.MyNewMessage;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.MsgService;

import java.util.Map;

public class MsgTask {

    /**
     * Built once in the constructor and shared by all three methods.
     */
    private final MsgService mMsgService;

    public MsgTask(Application application) {
        mMsgService = RetrofitClientManager.getInstance(application)
                .getClient().createService(MsgService.class);
    }

    public LiveData<Resource<FollowList>> getFollows(Map<String, Object> params) {
        return new NetworkOnlyResource<FollowList, Result<FollowList>>() {

            @Override
            protected LiveData<Result<FollowList>> createCall() {
                // The caller's map is read only when createCall builds the body and is not copied
                // earlier, so changes made to it before then show up in the request.
                return mMsgService.getFollow(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<MsgBean>> getMsgList(Map<String, Object> params) {
        return new NetworkOnlyResource<MsgBean, Result<MsgBean>>() {

            @Override
            protected LiveData<Result<MsgBean>> createCall() {
                return mMsgService.getMsgList(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }

    public LiveData<Resource<MyNewMessage>> getMsgCount(Map<String, Object> params) {
        return new NetworkOnlyResource<MyNewMessage, Result<MyNewMessage>>() {

            @Override
            protected LiveData<Result<MyNewMessage>> createCall() {
                return mMsgService.getNewMsgCount(RetrofitUtil.createJsonRequest(params));
            }
        }.asLiveData();
    }
}

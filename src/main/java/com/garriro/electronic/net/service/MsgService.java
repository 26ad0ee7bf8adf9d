/*
 * Declares three Retrofit POST endpoints for message data: follows, the message list and the
 * new-message count.
 */
package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.model.MsgBean;
import com.garriro.electronic.model.MyNewMessage;
import com.garriro.electronic.net.core.Result;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MsgService {
    @POST("api_users/users/like_list")
    LiveData<Result<FollowList>> getFollow(@Body RequestBody body
    );

    @POST("api_users/users/msg_list")
    LiveData<Result<MsgBean>> getMsgList(@Body RequestBody body
    );

    /**
     * Even the count request takes a caller-built body, so any filter or paging fields go there.
     */
    @POST("api_users/users/msg_count")
    LiveData<Result<MyNewMessage>> getNewMsgCount(@Body RequestBody body
    );

}

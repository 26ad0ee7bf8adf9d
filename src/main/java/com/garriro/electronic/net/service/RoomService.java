package com.garriro.electronic.net.service;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.CreatRoom;
import com.garriro.electronic.net.core.Result;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 建房
 */
public interface RoomService {
    //添加房间
    @POST("api_game/game/add")
    LiveData<Result<CreatRoom>> creatRoom(@Body RequestBody body);
}

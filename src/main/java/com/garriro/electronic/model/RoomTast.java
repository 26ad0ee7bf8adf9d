/*
 * Wraps RoomService for room creation. The constructor builds the service once from the
 * RetrofitClientManager client for the given Application. creatRoom places the service call for a
 * request body in an anonymous NetworkOnlyResource and returns its asLiveData() result.
 */
package com.garriro.electronic.model;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.RoomService;

import okhttp3.RequestBody;

public class RoomTast {

    private final RoomService roomService;

    public RoomTast(Application application) {
        roomService = RetrofitClientManager
                .getInstance(application)
                .getClient()
                .createService(RoomService.class);
    }

    public LiveData<Resource<CreatRoom>> creatRoom(RequestBody body) {
        return new NetworkOnlyResource<CreatRoom, Result<CreatRoom>>() {
            @Override
            protected LiveData<Result<CreatRoom>> createCall() {
                return roomService.creatRoom(body);
            }
        }.asLiveData();
    }

}

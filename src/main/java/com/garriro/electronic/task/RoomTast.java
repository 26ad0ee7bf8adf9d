/*
 * Sends a room-creation request through RoomService and returns the result as LiveData of a
 * Resource via an anonymous NetworkOnlyResource.
 */
package com.garriro.electronic.task;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.CreatRoom;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.RoomService;

import okhttp3.RequestBody;

public class RoomTast {

    private final RoomService roomService;

    public RoomTast(Application application) {
        roomService = RetrofitClientManager.getInstance(application).getClient().createService(RoomService.class);
    }

    /**
     * 创建房间
     */
    public LiveData<Resource<CreatRoom>> creatRoom(RequestBody body) {
        // Unlike the other task classes, the caller supplies the finished okhttp3 RequestBody, so
        // there is no parameter map or createJsonRequest step here.
        return new NetworkOnlyResource<CreatRoom, Result<CreatRoom>>() {

            @Override
            protected LiveData<Result<CreatRoom>> createCall() {
                return roomService.creatRoom(body);
            }
        }.asLiveData();
    }
}

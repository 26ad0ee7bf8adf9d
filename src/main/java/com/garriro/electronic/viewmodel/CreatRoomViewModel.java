/*
 * Sends a prepared OkHttp request body to RoomTast to create a room and exposes the resulting
 * CreatRoom resource.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.CreatRoom;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.RoomTast;

import okhttp3.RequestBody;

public class CreatRoomViewModel extends AndroidViewModel {


    private final RoomTast roomTast;

    private final SingleSourceLiveData<Resource<CreatRoom>> creatRoomResult = new SingleSourceLiveData<>();

    public CreatRoomViewModel(@NonNull Application application) {
        super(application);

        roomTast = new RoomTast(application);
    }

    /**
     * The caller builds the body and this method adds nothing to it, so its fields and encoding
     * are entirely the caller's responsibility.
     */
    public void getCreatRoomData(RequestBody requestBody) {
        creatRoomResult.setSource(roomTast.creatRoom(requestBody));
    }

    public LiveData<Resource<CreatRoom>> getCreatRoomResult() {
        return creatRoomResult;
    }
}

/*
 * Exposes VIP plan listing and VIP purchase to the UI. Each request forwards to UserTask and
 * stores the returned LiveData in one of two holders, which the screen observes through the
 * matching getters.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.VipInfo;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.List;

public class VipViewModel extends AndroidViewModel {

    private final UserTask mUserTask;

    private final SingleSourceLiveData<Resource<List<VipInfo>>> vipInfoResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Void>> vipJoinResult = new SingleSourceLiveData<>();

    public VipViewModel(@NonNull Application application) {
        super(application);

        mUserTask = new UserTask(application);
    }

    public void getVipInfo() {
        vipInfoResult.setSource(mUserTask.getVipInfo());
    }

    /**
     * payType and payMoney stay strings and, like vipId, are passed on without any checking in
     * this class.
     */
    public void getJoinVip(int vipId, String payType, String payMoney) {
        vipJoinResult.setSource(mUserTask.getJoinVip(vipId, payType, payMoney));
    }

    public LiveData<Resource<List<VipInfo>>> getVipInfoResult() {
        return vipInfoResult;
    }

    public LiveData<Resource<Void>> getVipJoinResult() {
        return vipJoinResult;
    }
}

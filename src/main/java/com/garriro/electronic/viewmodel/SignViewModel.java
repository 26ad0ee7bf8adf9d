/*
 * Loads the sign-in info list and performs a sign-in through MallTask. The list flows through a
 * SingleSourceLiveData. sign() observes its own request, updates the SignInfo it was given, and
 * forwards every Resource emission to signResult.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.garriro.electronic.model.SignInfo;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.MallTask;

import java.util.List;

public class SignViewModel extends AndroidViewModel {
    public SignViewModel(@NonNull Application application) {
        super(application);
        mallTask = new MallTask(application);
    }

    private final MallTask mallTask;
    /**
     * 签到信息的结果
     */
    private final SingleSourceLiveData<Resource<List<SignInfo>>> signInfoListResult = new SingleSourceLiveData<>();
    private final MediatorLiveData<Resource<Void>> signResult = new MediatorLiveData<>();


    public void getSignInfoList() {
        signInfoListResult.setSource(mallTask.getSignInfoList());
    }

    /**
     * On success, the given SignInfo has its status set to 1 in place, so any list holding that
     * same object reflects the change without a reload.
     */
    public void sign(SignInfo signInfo) {
        LiveData<Resource<Void>> result = mallTask.sign();
        result.observeForever(result1 -> {
            if (result1.isSuccess()) signInfo.setStatus(1);
            // Loading, error and success are all forwarded unchanged; postValue hands delivery to
            // the main thread, so observers see each value later, not inside this callback.
            signResult.postValue(result1);
        });
    }

    public LiveData<Resource<Void>> getSignResult() {
        return signResult;
    }

    public LiveData<Resource<List<SignInfo>>> getSignInfoListResult() {
        return signInfoListResult;
    }
}

/*
 * Publishes UserTask.isAutoLogin() as a Boolean LiveData.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

public class SplashViewModel extends AndroidViewModel {
    public SplashViewModel(@NonNull Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    private final UserTask mUserTask;
    private final SingleSourceLiveData<Boolean> autoResult = new SingleSourceLiveData<>();

    /**
     * The check runs again on every call and its current value is set before the field is
     * returned; setValue requires the main thread.
     */
    public SingleSourceLiveData<Boolean> getAutoResult() {
        autoResult.setValue(mUserTask.isAutoLogin());
        return autoResult;
    }
}

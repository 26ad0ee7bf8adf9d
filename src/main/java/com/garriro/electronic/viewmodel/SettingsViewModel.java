/*
 * Runs UserTask.logout() and publishes its Boolean result through a LiveData.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

public class SettingsViewModel extends AndroidViewModel {

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    private final UserTask mUserTask;

    private final SingleSourceLiveData<Boolean> logoutResult = new SingleSourceLiveData<>();

    /**
     * Each call runs UserTask.logout() synchronously and sets its result before returning, so
     * calling this getter is what triggers the logout; setValue requires the main thread.
     */
    public SingleSourceLiveData<Boolean> getLogoutResult() {
        logoutResult.setValue(mUserTask.logout());
        return logoutResult;
    }
}

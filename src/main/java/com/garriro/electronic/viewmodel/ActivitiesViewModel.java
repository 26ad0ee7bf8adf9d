/*
 * Loads lists of activity images page by page from ApiTask and exposes them through one LiveData.
 * Both loaders feed activitiesResult, so a single observer of getActivitiesResult receives the
 * results of either loader.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;

import java.util.List;

public class ActivitiesViewModel extends AndroidViewModel {

    private final ApiTask mApiTask;

    /**
     * Package-private, so classes in this package can read it directly as well as through the
     * getter.
     */
    SingleSourceLiveData<Resource<List<ImageModel>>> activitiesResult = new SingleSourceLiveData<>();

    public ActivitiesViewModel(@NonNull Application application) {
        super(application);
        mApiTask = new ApiTask(application);
    }

    /**
     * Always passes type 0 to the task. getActivities1 makes the same call with a type chosen by
     * the caller.
     */
    public void getActivities(int page) {
        activitiesResult.setSource(mApiTask.getActivities(page, 0));
    }

    public void getActivities1(int page, int type) {
        activitiesResult.setSource(mApiTask.getActivities(page, type));
    }

    public LiveData<Resource<List<ImageModel>>> getActivitiesResult() {
        return activitiesResult;
    }

}

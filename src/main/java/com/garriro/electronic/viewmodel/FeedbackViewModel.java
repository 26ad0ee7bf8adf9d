/*
 * Loads help entries and submits user feedback through ApiTask, each with its own result LiveData.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.HelpModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;

import java.util.List;

public class FeedbackViewModel extends AndroidViewModel {

    /**
     * Both fields are package-private, so classes in this package can reach them besides the
     * getters.
     */
    SingleSourceLiveData<Resource<List<HelpModel>>> helpListResult = new SingleSourceLiveData<>();
    /**
     * Resource<Void> carries only status, so observers learn whether the feedback was sent but
     * receive no reply data.
     */
    SingleSourceLiveData<Resource<Void>> feedBackResult = new SingleSourceLiveData<>();
    private final ApiTask mApiTask;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
        mApiTask = new ApiTask(application);
    }

    /**
     * keyword is forwarded to getHelpList unchanged.
     */
    public void getHelpList(String keyword) {
        helpListResult.setSource(mApiTask.getHelpList(keyword));
    }

    public LiveData<Resource<List<HelpModel>>> getHelpListResult() {
        return helpListResult;
    }

    /**
     * Submits feedback. type, toUserId, objectId, content and urls are forwarded to
     * ApiTask.feedback unchanged.
     */
    public void getFeedBack(int type, String toUserId, String objectId, String content, String urls) {
        feedBackResult.setSource(mApiTask.feedback(type, toUserId, objectId, content, urls));
    }

    public LiveData<Resource<Void>> getFeedBackResult() {
        return feedBackResult;
    }

}

/*
 * Handles discover content: publishing a post, loading the discover list and loading hot topics.
 * Each goes through DiscoverTask and has its own result LiveData, so the three requests can be
 * observed independently.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Discover;
import com.garriro.electronic.model.SimpleName;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;
import com.garriro.electronic.task.DiscoverTask;

import java.util.List;
import java.util.Map;

public class DiscoverViewModel extends AndroidViewModel {

    private final DiscoverTask mDiscoverTask;
    private final ApiTask mApiTask;

    private final SingleSourceLiveData<Resource<Object>> publishResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<Discover>>> discoverResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<SimpleName>>> hotTopicResult = new SingleSourceLiveData<>();

    public DiscoverViewModel(@NonNull Application application) {
        super(application);
        mDiscoverTask = new DiscoverTask(application);
        mApiTask = new ApiTask(application);
    }

    /**
     * title, tagId, address and urls go to the task unchanged. urls is a single String, so the
     * caller supplies it already combined. The outcome is an untyped Resource<Object>.
     */
    public void publish(String title, String tagId, String address, String urls) {
        publishResult.setSource(mDiscoverTask.publish(title, tagId, address, urls));
    }

    /**
     * The params map is passed through as is. The keys it must contain are defined by
     * DiscoverTask, not here.
     */
    public void getDiscoverList(Map<String, Object> params) {
        discoverResult.setSource(mDiscoverTask.getDiscoverList(params));
    }

    /**
     * Takes no arguments. The results arrive as SimpleName entries on getHotTopicResult.
     */
    public void getHotTopic() {
        hotTopicResult.setSource(mDiscoverTask.getHotTopic());
    }

    public LiveData<Resource<Object>> getPublishResult() {
        return publishResult;
    }

    public LiveData<Resource<List<Discover>>> getDiscoverResult() {
        return discoverResult;
    }

    public LiveData<Resource<List<SimpleName>>> getHotTopicResult() {
        return hotTopicResult;
    }

}

/*
 * Supplies app configuration and banners from ApiTask. The configuration can come from the network
 * or from ApiTask's local copy, and both paths end in appConfigResult, so one observer handles
 * either source.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;

import java.util.List;

public class AppConfigViewModel extends AndroidViewModel {

    private final ApiTask mApiTask;
    private final SingleSourceLiveData<Resource<AppConfig>> appConfigResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<BannerModel>>> appBannerResult = new SingleSourceLiveData<>();

    public AppConfigViewModel(@NonNull Application application) {
        super(application);
        mApiTask = new ApiTask(application);
    }

    public void getAppConfig() {
        appConfigResult.setSource(mApiTask.getAppConfig());
    }

    /**
     * Wraps the local configuration in an immediate success without inspecting it. This path never
     * sends a loading or error state.
     */
    public void getLocalAppConfig() {
        appConfigResult.setValue(Resource.success(mApiTask.getLocalAppConfig()));
    }

    /**
     * Requests banners with type 2 through ApiTask.getBanner, whereas GameViewModel's home page
     * uses type 1.
     */
    public void getLocalAppBanner() {
        appBannerResult.setSource(mApiTask.getBanner(2));
    }

    public LiveData<Resource<AppConfig>> getAppConfigResult() {
        return appConfigResult;
    }

    public LiveData<Resource<List<BannerModel>>> getAppBannerResult() {
        return appBannerResult;
    }

}

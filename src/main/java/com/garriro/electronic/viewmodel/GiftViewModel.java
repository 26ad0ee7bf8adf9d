/*
 * Exposes gift-list loading and gift sending to the UI. Each request method asks ApiTask for a
 * LiveData and hands it to its own SingleSourceLiveData, and the UI observes that holder through
 * the matching read-only getter.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.ApiTask;

import java.util.List;

public class GiftViewModel  extends AndroidViewModel {
    private final ApiTask mApiTask;
    private final SingleSourceLiveData<Resource<List<GiftModel>>> giftListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Void>> sendGiftResult = new SingleSourceLiveData<>();

    public GiftViewModel(@NonNull Application application) {
        super(application);
        mApiTask = new ApiTask(application);
    }

    public void getGiftList() {
        giftListResult.setSource(mApiTask.getGiftList());
    }

    /**
     * gift_id and to_uid go to ApiTask unchanged. The result carries no data, so observers only
     * check its loading, error or success status.
     */
    public void sendGift(String gift_id,String to_uid) {
        sendGiftResult.setSource(mApiTask.sendGift(gift_id,to_uid));
    }

    public LiveData<Resource<List<GiftModel>>> getGiftListResult() {
        return giftListResult;
    }

    public LiveData<Resource<Void>> getSendGiftResult() {
        return sendGiftResult;
    }
}

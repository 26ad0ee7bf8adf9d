/*
 * Backs the real-name verification screens and the play game and play item settings that go with
 * them. Each request method passes the LiveData returned by PlayTask into one of six
 * SingleSourceLiveData holders, and the UI observes those holders through the matching getters
 * typed as plain LiveData. The first verification step also writes the submitted name and ID card
 * number into the user info cached by UserTask once its result reports success.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.model.VerifyStatusBean;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.PlayTask;
import com.garriro.electronic.task.UserTask;

import java.util.List;
import java.util.Map;

public class VerifyViewModel extends AndroidViewModel {

    private final PlayTask mPlayTask;
    private final UserTask mUserTask;

    /**
     * Void payload: observers of these holders learn only the status of the request, not any
     * returned data.
     */
    private final SingleSourceLiveData<Resource<Void>> verifyStep01Result = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<PlayGame>>> playGameListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Void>> verifyStep02Result = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<PlayItem>>> playItemListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Void>> playItemResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<VerifyStatusBean>>> verifyStatusResult = new SingleSourceLiveData<>();

    public VerifyViewModel(@NonNull Application application) {
        super(application);

        mPlayTask = new PlayTask(application);
        mUserTask = new UserTask(application);
    }

    /**
     * Answered by UserTask; this view model keeps no real-name state of its own.
     */
    public boolean getIsRealName() {
        return mUserTask.isRealName();
    }

    /**
     * Result reaches observers through getVerifyStep01Result.
     */
    public void verify(String name, String idCard) {
        verifyStep01Result.setSource(mPlayTask.verify(name, idCard));
        // The observer is added on every call and is never removed here. The lambda captures this
        // call's name and idCard, so each success copies those values into the cache.
        verifyStep01Result.observeForever(resource -> {
            if (resource.isSuccess()) {
                // Read, modify, write back: the cached object is fetched, its two fields are
                // changed, and then it is handed to updateUserInfoCache.
                UserInfo userInfo = mUserTask.getUserInfoCache();
                userInfo.setRealname(name);
                userInfo.setId_card(idCard);
                mUserTask.updateUserInfoCache(userInfo);
            }
        });
    }

    public void getPlayGameList() {
        playGameListResult.setSource(mPlayTask.getPlayGameList());
    }

    /**
     * The params map goes to verifyStep2 unchanged; this class neither builds nor checks its keys.
     */
    public void verifyStep02(Map<String, Object> params) {
        verifyStep02Result.setSource(mPlayTask.verifyStep2(params));
    }

    public void verifyStatus() {
        verifyStatusResult.setSource(mPlayTask.verifyStatus());
    }

    public void getPlayItemList(String userId) {
        playItemListResult.setSource(mPlayTask.getPlayItemList(userId));
    }

    /**
     * isOpen is passed through as an int, exactly as the caller gives it.
     */
    public void setPlayItem(String itemId, int isOpen) {
        playItemResult.setSource(mPlayTask.setPlayItem(itemId, isOpen));
    }

    public LiveData<Resource<Void>> getVerifyStep01Result() {
        return verifyStep01Result;
    }

    public LiveData<Resource<List<PlayGame>>> getPlayGameListResult() {
        return playGameListResult;
    }

    public LiveData<Resource<Void>> getVerifyStep02Result() {
        return verifyStep02Result;
    }

    public LiveData<Resource<List<PlayItem>>> getPlayItemListResult() {
        return playItemListResult;
    }

    public LiveData<Resource<Void>> getPlayItemResult() {
        return playItemResult;
    }

    public LiveData<Resource<List<VerifyStatusBean>>> getVerifyStatusResult() {
        return verifyStatusResult;
    }
}

/*
 * Holds a SingleSourceLiveData of JoinGame lists for the UI and creates a GameTask from the
 * application.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.JoinGame;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.GameTask;

import java.util.List;

public class JoinGameViewModel extends AndroidViewModel {
    private final GameTask mGameTask;
    /**
     * Observers reach this holder only through getJoinGameListResult, which exposes it as
     * read-only LiveData.
     */
    private final SingleSourceLiveData<Resource<List<JoinGame>>> joinGameListResult = new SingleSourceLiveData<>();

    public JoinGameViewModel(Application application) {
        super(application);
        mGameTask = new GameTask(application);
    }

    public LiveData<Resource<List<JoinGame>>> getJoinGameListResult() {
        return joinGameListResult;
    }
}

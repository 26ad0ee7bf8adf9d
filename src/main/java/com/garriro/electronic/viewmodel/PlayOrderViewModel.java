/*
 * Covers the play-order flow through PlayTask: submitting an order, commenting on one, and loading
 * its detail, the order list by type and the fund list. Each request writes to its own
 * SingleSourceLiveData, so the five results can be observed independently.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Fund;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.model.PlayOrderDetail;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.PlayTask;

import java.util.List;

public class PlayOrderViewModel extends AndroidViewModel {
    private final PlayTask mPlayTask;
    private final SingleSourceLiveData<Resource<Void>> submitResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Void>> commentResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<PlayOrderDetail>> detailResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<PlayOrder>>> playOrderResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<Fund>>> fundListResult = new SingleSourceLiveData<>();

    public PlayOrderViewModel(@NonNull Application app) {
        super(app);
        mPlayTask = new PlayTask(app);
    }

    public void submitPlayOrder(String game_id, String role_id, String content) {
        // game_id, role_id and content go to PlayTask unchanged. The result holds no data, only a
        // status.
        submitResult.setSource(mPlayTask.submitPlayOrder(game_id, role_id, content));
    }

    /**
     * score is an int, while the other identifiers here are strings. All values go to PlayTask
     * unchanged.
     */
    public void commentPlayOrder(String orderId, int score, String content, String picList) {
        // The outcome arrives on getCommentResult and, like a submission, carries only a status.
        commentResult.setSource(mPlayTask.commentPlayOrder(orderId, score, content, picList));
    }

    public void getPlayOrderDetail(String order_id) {
        detailResult.setSource(mPlayTask.getPlayOrderDetail(order_id));
    }

    public void getPlayOrderList(int type) {
        // type is passed as given; unlike getOrderList, this request takes no page number.
        playOrderResult.setSource(mPlayTask.getPlayOrderList(type));
    }

    public void getFundList() {
        fundListResult.setSource(mPlayTask.getFundList());
    }

    public LiveData<Resource<Void>> getSubmitResult() {
        return submitResult;
    }

    public LiveData<Resource<Void>> getCommentResult() {
        return commentResult;
    }

    /**
     * Unlike the other getters, this returns the SingleSourceLiveData itself, so callers can also
     * reach its setSource.
     */
    public SingleSourceLiveData<Resource<PlayOrderDetail>> getDetailResult() {
        return detailResult;
    }

    public LiveData<Resource<List<PlayOrder>>> getPlayOrderResult() {
        return playOrderResult;
    }

    public LiveData<Resource<List<Fund>>> getFundListResult() {
        return fundListResult;
    }
}

/*
 * Loads rankings through UserTask: gift rankings by type, and a general ranking by type and flag.
 * Each ranking has its own LiveData, and every request result is published as a Resource wrapping
 * a list.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.GiftRankingModel;
import com.garriro.electronic.model.RankBean;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.List;

public class GiftRankingViewModel extends AndroidViewModel {

    private final UserTask mUserTask;

    /**
     * Package-private, so classes in this package can reach it directly as well as through its
     * getter.
     */
    SingleSourceLiveData<Resource<List<GiftRankingModel>>> giftRankingListResult = new SingleSourceLiveData<>();

    SingleSourceLiveData<Resource<List<RankBean>>> rankingListResult = new SingleSourceLiveData<>();

    public GiftRankingViewModel(@NonNull Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    /**
     * Forwards type unchanged. The results arrive on getGiftRankingListResult as GiftRankingModel
     * entries.
     */
    public void getGiftRankingList(int type) {
        giftRankingListResult.setSource(mUserTask.getGiftRankingList(type));
    }

    /**
     * type and flag go straight to getRankingList. This ranking uses its own LiveData, separate from
     * the gift ranking, so loading one leaves observers of the other untouched.
     */
    public void getRankingList(int type, int flag) {
        rankingListResult.setSource(mUserTask.getRankingList(type, flag));
    }

    public LiveData<Resource<List<GiftRankingModel>>> getGiftRankingListResult() {
        return giftRankingListResult;
    }

    /**
     * Returns the field filled by getRankingList, which holds RankBean entries rather than gift
     * rankings.
     */
    public LiveData<Resource<List<RankBean>>> getRankingListResult() {
        return rankingListResult;
    }

}

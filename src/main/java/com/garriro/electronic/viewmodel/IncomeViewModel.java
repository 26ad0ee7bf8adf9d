/*
 * Loads paged income and withdrawal histories and a money list through UserTask, publishing each
 * result on a SingleSourceLiveData behind a read-only getter. Income and withdrawal histories
 * share one result holder, so observers of getIncomeHistoryResult receive both kinds of history
 * and must track which one they asked for.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.IncomeModel;
import com.garriro.electronic.model.MoneyListModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.List;

public class IncomeViewModel extends AndroidViewModel {
    private final UserTask mUserTask;
    private final SingleSourceLiveData<Resource<List<IncomeModel>>> incomeHistoryResult = new SingleSourceLiveData<>();
    /**
     * Only getIncomeMoneyHistory gives this holder a source.
     */
    private final SingleSourceLiveData<Resource<MoneyListModel>> incomeHistoryMoneyResult = new SingleSourceLiveData<>();

    public IncomeViewModel(Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    public void getIncomeHistory(int page,int type) {
        incomeHistoryResult.setSource(mUserTask.getIncomeHistory(page,type));
    }

    /**
     * Feeds the same holder as getIncomeHistory. page and type go to UserTask unchanged.
     */
    public void getWithdrawHistory(int page,int type) {
        incomeHistoryResult.setSource(mUserTask.getWithdrawHistory(page,type));
    }

    public LiveData<Resource<List<IncomeModel>>> getIncomeHistoryResult() {
        return incomeHistoryResult;
    }

    public LiveData<Resource<MoneyListModel>> getIncomeHistoryMoneyResult() {
        return incomeHistoryMoneyResult;
    }

    /**
     * The page, type and userId arguments go to UserTask.getMoneyList unchanged.
     */
    public void getIncomeMoneyHistory(int page,int type,String userId) {
        incomeHistoryMoneyResult.setSource(mUserTask.getMoneyList(page,type,userId));
    }

}

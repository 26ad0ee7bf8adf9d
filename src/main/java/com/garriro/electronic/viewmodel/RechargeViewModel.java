/*
 * Exposes UserTask requests as LiveData for the UI: recharge history, deleting a history entry,
 * deleting the account, the task list and the service list. Each request method passes the
 * UserTask LiveData to its own SingleSourceLiveData via setSource. The matching getter returns
 * that field typed as plain LiveData, and results arrive as Resource values.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.MoneyListModel;
import com.garriro.electronic.model.RechargeHistory;
import com.garriro.electronic.model.ServiceListModel;
import com.garriro.electronic.model.TaskListBean;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.UserTask;

import java.util.List;

public class RechargeViewModel extends AndroidViewModel {
    private final UserTask mUserTask;

    public RechargeViewModel(@NonNull Application application) {
        super(application);
        mUserTask = new UserTask(application);
    }

    /**
     * 充值记录
     */
    private final SingleSourceLiveData<Resource<List<RechargeHistory>>> rechargeHistoryResult = new SingleSourceLiveData<>();

    /**
     *删除充值记录
     */
    private final SingleSourceLiveData<Resource<Void>> deleteRechargeHistoryResult = new SingleSourceLiveData<>();
    /**
     * 注销
     */
    private final SingleSourceLiveData<Resource<Void>> deleteAccountResult = new SingleSourceLiveData<>();

    /**
     * 任务列表
     */
    private final SingleSourceLiveData<Resource<TaskListBean>> taskListResult = new SingleSourceLiveData<>();

    /**
     * 客服列表
     */
    private final SingleSourceLiveData<Resource<List<ServiceListModel>>> serviceListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<MoneyListModel>>> singleMoneyLiveData = new SingleSourceLiveData<>();

    /**
     * Calling this again passes a new request to the same field.
     */
    public void getRechargeHistory() {
        rechargeHistoryResult.setSource(mUserTask.getRechargeHistory());
    }

    public void getTasks() {
        taskListResult.setSource(mUserTask.getTaskList());
    }
    /**
     * data_id is forwarded unchanged, and the result carries no payload because it is a
     * Resource<Void>.
     */
    public void deleteRechargeHistory(String data_id) {
        deleteRechargeHistoryResult.setSource(mUserTask.deleteRechargeHistory(data_id));

    }

    public LiveData<Resource<List<RechargeHistory>>> getRechargeHistoryResult() {
        return rechargeHistoryResult;
    }

    /**
     * Nothing here reloads the history after a deletion; an updated list needs another
     * getRechargeHistory call.
     */
    public LiveData<Resource<Void>> getDeleteRechargeHistoryResult() {
        return deleteRechargeHistoryResult;
    }

    public LiveData<Resource<TaskListBean>> getTaskListResult() {
        return taskListResult;
    }

    public LiveData<Resource<List<ServiceListModel>>> getServiceListResult() { return serviceListResult;}

    /**
     * The request is started by this method and its result is read through getServiceListResult.
     */
    public void getServceHistory(){
        serviceListResult.setSource(mUserTask.getServiceList());
    }

    /**
     * The result is a Resource<Void>, so only its state says whether the deletion went through.
     */
    public void getDelAccount() { deleteAccountResult.setSource(mUserTask.deleteAccount());}
    public LiveData<Resource<Void>>  getDelAccountResult(){ return deleteAccountResult;}

}

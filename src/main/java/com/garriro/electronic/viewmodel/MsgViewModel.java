/*
 * Loads the follow list, paged messages and the new-message count through MsgTask. Each request
 * builds a parameter map, hands it to the task, and passes the returned LiveData to its own
 * SingleSourceLiveData, which the UI reads through a LiveData getter.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.model.MsgBean;
import com.garriro.electronic.model.MyNewMessage;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.MsgTask;

import java.util.HashMap;
import java.util.Map;

public class MsgViewModel extends AndroidViewModel {
    private final MsgTask mMsgTask;
    private final SingleSourceLiveData<Resource<FollowList>> followListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<MsgBean>> msgListResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<MyNewMessage>> msgCountResult = new SingleSourceLiveData<>();

    public MsgViewModel(@NonNull Application application) {
        super(application);
        mMsgTask=new MsgTask(application);
    }


    public void getFollow(int page) {
        // page is stored under the key page, boxed to an Integer.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        followListResult.setSource(mMsgTask.getFollows(params));
    }


    public LiveData<Resource<FollowList>> getFollowResult(){
        return followListResult;
    }


    public void getMsgs(int page,int type) {
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        // page and type both go in as Integer values under their own names.
        params.put("type",type);
        msgListResult.setSource(mMsgTask.getMsgList(params));
    }

    public void getMsgCount() {
        // The map stays empty, so no parameters are added here.
        HashMap<String,Object> map = new HashMap<>();
        msgCountResult.setSource(mMsgTask.getMsgCount(map));
    }

    /**
     * Delivers the results of getMsgs.
     */
    public LiveData<Resource<MsgBean>> getMsgResult(){
        return msgListResult;
    }

    public LiveData<Resource<MyNewMessage>> getMsgCountResult(){
        return msgCountResult;
    }
}

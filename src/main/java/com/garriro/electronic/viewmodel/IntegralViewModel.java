/*
 * Backs the mall screens. Requests for the mall home, a goods detail and a paged integral detail
 * list go through MallTask, and each result lands in its own SingleSourceLiveData that the UI
 * reads through a LiveData getter. The three requests share no state, so they can be issued in any
 * order and observed independently.
 */
package com.garriro.electronic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.Goods;
import com.garriro.electronic.model.IntegralDetail;
import com.garriro.electronic.model.MallHome;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.SingleSourceLiveData;
import com.garriro.electronic.task.MallTask;

import java.util.List;

public class IntegralViewModel extends AndroidViewModel {
    private final MallTask mMallTask;
    private final SingleSourceLiveData<Resource<MallHome>> mallHomeResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<Goods>> goodsDetailResult = new SingleSourceLiveData<>();
    private final SingleSourceLiveData<Resource<List<IntegralDetail>>> integralDetailListResult = new SingleSourceLiveData<>();

    public IntegralViewModel(@NonNull Application app) {
        super(app);
        mMallTask = new MallTask(app);
    }

    public void getMallHomeData() {
        mallHomeResult.setSource(mMallTask.getMallHome());
    }

    /**
     * id goes to MallTask unchanged, and the result arrives on getGoodsDetailResult.
     */
    public void getGoodsDetail(String id) {
        goodsDetailResult.setSource(mMallTask.getGoodsDetail(id));
    }

    /**
     * Takes the page number.
     */
    public void getIntegralDetailList(int page) {
        // The page number goes to MallTask as given; no lower or upper bound is checked here.
        integralDetailListResult.setSource(mMallTask.getIntegralDetailList(page));
    }

    public LiveData<Resource<MallHome>> getMallHomeResult() {
        return mallHomeResult;
    }

    public LiveData<Resource<Goods>> getGoodsDetailResult() {
        return goodsDetailResult;
    }

    public LiveData<Resource<List<IntegralDetail>>> getIntegralDetailListResult() {
        return integralDetailListResult;
    }
}

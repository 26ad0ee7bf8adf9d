/*
 * Uploads a single file through ApiService. uploadFile builds a multipart part from the File with
 * RetrofitUtil.createPart inside createCall. It returns the RstUpload result as LiveData from an
 * anonymous NetworkOnlyResource.
 */
package com.garriro.electronic.task;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.net.RetrofitClientManager;
import com.garriro.electronic.net.RetrofitUtil;
import com.garriro.electronic.net.core.NetworkOnlyResource;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Result;
import com.garriro.electronic.net.service.ApiService;

import java.io.File;

/**
 * 文件任务
 */
public class FileTask {
    private Context context;
    private ApiService mApiService;
    /**
     * Takes a Context rather than an Application and hands it to
     * RetrofitClientManager.getInstance.
     */
    public FileTask(Context context) {
        this.context = context;
        mApiService = RetrofitClientManager.getInstance(context).getClient().createService(ApiService.class);
    }

    /**
     * 上传文件
     * @param file 文件
     * @return 上传结果
     */
    public LiveData<Resource<RstUpload>> uploadFile(File file) {
        return new NetworkOnlyResource<RstUpload, Result<RstUpload>>() {
            @Override
            protected LiveData<Result<RstUpload>> createCall() {
                // createPart is called inside createCall, not in uploadFile, so the part is built
                // only when the resource creates the call.
                return mApiService.uploadFile(RetrofitUtil.createPart(file));
            }
        }.asLiveData();
    }
}
